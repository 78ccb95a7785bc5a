package com.hyphenate.homeland_education.school;

import com.hyphenate.homeland_education.AppDriver;

/** Pop-up menus on screen. */
class Classes {

    /** Clicks a view of the pop-up menu on screen. */
    static void clickInPopup(AppDriver app, int id) {
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) throw new IllegalStateException("no pop-up menu on screen");
        AppDriver.tap(p.getContentView().findViewById(id));
        app.run(0);
    }
}
