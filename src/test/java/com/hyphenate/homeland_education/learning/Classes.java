package com.hyphenate.homeland_education.learning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;

import backend.Backend;
import backend.Store;

/**
 * A teacher's class and its lessons as the server keeps them (the "resources" and "lessons" tables of the course
 * area), for the jobs that start from an existing class; and finding what is on screen by its text.
 */
class Classes {

    static Store.Rec course(Store.Rec teacher, String name, double price) {
        AppDriver.pointAtBackend();
        Store.Rec c = new Store.Rec();
        c.put("resourceName", name);
        c.put("createUser", teacher.n("userId"));
        c.put("price", price);
        c.put("amount", price);
        c.put("isShelf", 0);
        c.put("isSell", 1);
        c.put("state", 0);
        c.put("resourceType", 8);
        c.put("createTime", "2024-03-01 10:00:00");
        return Backend.STORE.insert("resources", "resourceId", c);
    }

    /** A lesson of a class; startStatus 0 not started, 1 live, 2 ended, 4 a replay. */
    static Store.Rec lesson(Store.Rec course, String title, int startStatus) {
        Store.Rec l = new Store.Rec();
        l.put("resourceId", course.n("resourceId"));
        l.put("title", title);
        l.put("startStatus", startStatus);
        l.put("startDate", "2024-03-02 09:00:00");
        l.put("invalidDate", "2024-03-02 10:00:00");
        l.put("studentjoinurl", "http://live.example/training/site/s/" + title.hashCode());
        l.put("studentclienttoken", "s" + Math.abs(title.hashCode() % 10000));
        l.put("teachertoken", "t" + Math.abs(title.hashCode() % 10000));
        l.put("audition", 0);
        return Backend.STORE.insert("lessons", "catalogueId", l);
    }

    /** Puts a student in a class as the server's enrolment does. */
    static void enrol(Store.Rec course, Store.Rec student) {
        Store.Rec s = new Store.Rec();
        s.put("resourceId", course.n("resourceId"));
        s.put("userId", student.n("userId"));
        s.put("payType", "2");
        Backend.STORE.insert("course_students", "id", s);
    }

    static boolean enrolled(Store.Rec course, Store.Rec student) {
        for (Store.Rec s : Backend.STORE.where("course_students", "resourceId", course.s("resourceId"))) {
            if (s.s("userId").equals(student.s("userId"))) return true;
        }
        return false;
    }

    /** Presses the confirming button of the dialog on screen (the app's confirmations are material dialogs). */
    static void confirm(AppDriver app) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(d instanceof com.afollestad.materialdialogs.MaterialDialog) || !d.isShowing()) {
            throw new IllegalStateException("no confirmation on screen: " + d);
        }
        ((com.afollestad.materialdialogs.MaterialDialog) d).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        app.run(0);
    }

    /** Clicks a view of the pop-up menu on screen. */
    static void clickInPopup(AppDriver app, int id) {
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) throw new IllegalStateException("no pop-up menu on screen");
        p.getContentView().findViewById(id).performClick();
        app.run(0);
    }

    /**
     * On the pay-password sheet (BottomSheetNumberCodeViewActivity) on screen: types the digits on its
     * number pad, then hands the sheet's result back to the paying screen, as the system does when the sheet
     * finishes, and goes back to that screen.
     */
    static void typePayPassword(AppDriver app, android.app.Activity payer, String digits) {
        android.app.Activity sheet = app.current;
        for (char d : digits.toCharArray()) clickText(app, String.valueOf(d));
        if (!sheet.isFinishing()) throw new IllegalStateException("the pay-password sheet is still open");
        org.robolectric.Shadows.shadowOf(payer).receiveResult(sheet.getIntent(),
                org.robolectric.Shadows.shadowOf(sheet).getResultCode(), org.robolectric.Shadows.shadowOf(sheet).getResultIntent());
        app.current = payer;
        app.run(0);
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The visible text view showing exactly this text on the current screen, or null. */
    static TextView text(AppDriver app, String text) {
        return find(app.current.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable view around it) that shows this text, as a user taps it. */
    static void clickText(AppDriver app, String text) {
        TextView t = text(app, text);
        if (t == null) throw new IllegalStateException("no \"" + text + "\" on " + app.current + ": " + app.texts());
        View v = t;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new IllegalStateException("\"" + text + "\" is not clickable");
        v.performClick();
        app.run(0);
    }
}
