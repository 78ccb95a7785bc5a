package com.hyphenate.homeland_education.learning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;

/**
 * What the learning tests share: logging in again, confirming, paying with the pay-password sheet, and finding
 * what is on screen by its text. A class, its lessons and students are set up with the shared ClassSteps.
 */
class Classes {

    /** Logs the user of an earlier session in again (after another user logged in), through the login screen. */
    static AppDriver loginAgain(com.hyphenate.homeland_education.Session s) {
        return com.hyphenate.homeland_education.Session.login(String.valueOf(s.user.n("userType")), s.user);
    }

    /** From the main screen: the scanner, behind the 学堂 tab's top icon. */
    static AppDriver scanner(AppDriver app) {
        return app.click(com.hyphenate.homeland_education.R.id.ll_qrcode).runUntil(com.hyphenate.homeland_education.ui.ZXingScanActivity.class, 3000);
    }

    /** Presses the confirming button of the dialog on screen (the app's confirmations are material dialogs). */
    static void confirm(AppDriver app) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(d instanceof com.afollestad.materialdialogs.MaterialDialog) || !d.isShowing()) {
            throw new IllegalStateException("no confirmation on screen: " + d);
        }
        AppDriver.tap(((com.afollestad.materialdialogs.MaterialDialog) d).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        app.run(0);
    }

    /** Clicks a view of the pop-up menu on screen. */
    static void clickInPopup(AppDriver app, int id) {
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) throw new IllegalStateException("no pop-up menu on screen");
        AppDriver.tap(p.getContentView().findViewById(id));
        app.run(0);
    }

    static void typePayPassword(AppDriver app, android.app.Activity payer, String digits) {
        com.hyphenate.homeland_education.Session.typePayPassword(app, payer, digits);
    }

    /** On the older class detail of the course: its buy button, the study-coin payment and its pay-password sheet. */
    static void buyOnOlderDetail(AppDriver app, backend.Store.Rec course, String password) {
        app.start(new android.content.Intent(app.current, com.hyphenate.homeland_education.ui.CourseDetailActivity.class)
                .putExtra("resourceId", course.n("resourceId"))).run(1000);
        app.click(com.hyphenate.homeland_education.R.id.bt_buyer)
                .runUntil(com.hyphenate.homeland_education.ui.StudyCoinPayActivity.class, 2000).run(1000);
        android.app.Activity payer = app.current;
        app.click(com.hyphenate.homeland_education.R.id.bt_recharge)
                .runUntil(com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity.class, 2000);
        typePayPassword(app, payer, password);
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The visible text view showing exactly this text on the current screen, or null. */
    static TextView text(AppDriver app, String text) {
        return app.text(text);
    }

    /** Clicks the row (the nearest clickable view around it) that shows this text, as a user taps it. */
    static void clickText(AppDriver app, String text) {
        app.clickText(text);
    }
}
