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

    /**
     * The teacher of a class on the shelf is among the 资源 tab's 名师 once he has something public there: he
     * publishes a micro-lecture and makes it public (his real name passed when he put the class on the shelf).
     */
    static void listTeacher(backend.Store.Rec teacher) {
        com.hyphenate.homeland_education.Session.as(teacher, app -> {
            try {
                com.hyphenate.homeland_education.resource.Kept.open(app,
                        com.hyphenate.homeland_education.resource.Kept.lecture(app, "试听微课" + teacher.s("userId")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * From the main screen: the 资源 tab's 名师, the teacher's row, his xuetang's 课程, the class's row: the older class
     * detail, once the server's answer is on it.
     */
    static void olderDetail(AppDriver app, backend.Store.Rec course) {
        backend.Store.Rec teacher = backend.Backend.STORE.find("users", "userId", course.get("createUser"));
        String name = teacher.s("fullName");
        app.click(com.hyphenate.homeland_education.R.id.ll_ziyuan).runUntil(() -> app.text(name) != null, 5000);
        app.clickText(name).runUntil(com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity.class, 3000);
        app.runUntil(() -> app.text("课程") != null, 3000).clickText("课程");
        app.runUntil(() -> app.text(course.s("resourceName")) != null, 5000).clickText(course.s("resourceName"));
        app.runUntil(com.hyphenate.homeland_education.ui.CourseDetailActivity.class, 3000)
                .runUntil(() -> course.s("resourceName").equals(((TextView) app.current.findViewById(com.hyphenate.homeland_education.R.id.tv_resource_name)).getText().toString()), 5000);
    }

    /** On the older class detail of the course: its buy button, the study-coin payment and its pay-password sheet. */
    static void buyOnOlderDetail(AppDriver app, backend.Store.Rec course, String password) {
        olderDetail(app, course);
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
