package com.hyphenate.homeland_education.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import backend.Backend;
import backend.Store;

/**
 * The school area's test steps: schools and teachers kept on the server as the school area keeps them
 * ("schools", "school_teachers"), a school's saved login, and finding what is on screen by its text.
 */
class Schools {

    private static int next = 0;

    static String phone(String prefix) {
        return prefix + String.format("%08d", (++next + System.nanoTime() / 1000) % 100000000);
    }

    /** A school's account (userType -1) and its school record; orgType "3" opens classes with dates. */
    static Store.Rec school(String name, int orgType) {
        AppDriver.pointAtBackend();
        Store.Rec u = Backend.addUser(phone("135"), "secret1", -1, name);
        Store.Rec s = new Store.Rec();
        s.put("orgid", u.n("userId"));
        s.put("orgName", name);
        s.put("orgType", orgType);
        s.put("orgAddress", "学府路1号");
        s.put("userId", u.n("userId"));
        synchronized (Backend.STORE) {
            Backend.STORE.insert("schools", "schoolRecId", s);
        }
        return u;
    }

    static Store.Rec teacher(String name) {
        AppDriver.pointAtBackend();
        Store.Rec t = Backend.addUser(phone("136"), "secret1", 0, name);
        t.put("fullName", name);
        return t;
    }

    /** A teacher's membership of a school: dataState 0 applied, 2 in the school. */
    static Store.Rec member(Store.Rec school, Store.Rec teacher, int dataState) {
        Store.Rec m = new Store.Rec();
        m.put("orgId", school.n("userId"));
        m.put("userId", teacher.n("userId"));
        m.put("dataState", dataState);
        m.put("adminLevel", -1);
        m.put("rela_type", 0);
        m.put("subCoach", 0);
        m.put("createUser", teacher.n("userId"));
        m.put("createTime", "2024-03-01 10:00:00");
        synchronized (Backend.STORE) {
            Backend.STORE.insert("school_teachers", "scUserId", m);
        }
        if (dataState == 2) {
            Store.Rec tr = new Store.Rec();
            tr.put("rectorId", school.n("userId"));
            tr.put("teacherId", teacher.n("userId"));
            tr.put("delflag", 0);
            tr.put("createUser", school.n("userId"));
            synchronized (Backend.STORE) {
                Backend.STORE.insert("teacher_rectors", "teaRecId", tr);
            }
        }
        return m;
    }

    /** The teacher's real-name details as submitted (originArea 0 waiting, 1 passed, 2 refused). */
    static Store.Rec realName(Store.Rec teacher, String identity, int originArea) {
        Store.Rec info = new Store.Rec();
        info.put("userId", teacher.n("userId"));
        info.put("fullName", teacher.s("fullName"));
        info.put("gender", 1);
        info.put("birth", "1985-05-01");
        info.put("identity", identity);
        info.put("originAddr", "");
        info.put("originArea", originArea);
        info.put("isAuth", originArea == 1 ? 1 : 0);
        info.put("listProtcol", new java.util.ArrayList<>());
        synchronized (Backend.STORE) {
            Backend.STORE.insert("teacherinfos", "teacherInfoId", info);
        }
        return info;
    }

    static Store.Rec membership(Store.Rec school, Store.Rec teacher) {
        for (Store.Rec m : Backend.STORE.where("school_teachers", "orgId", school.s("userId"))) {
            if (m.s("userId").equals(teacher.s("userId"))) return m;
        }
        return null;
    }

    /**
     * The school's account opened as the app opens a saved login: as after choosing the school's account
     * (ChooseMyAccount1Activity keeps its token, its role "-1" and its school), the app started anew.
     */
    static AppDriver open(Store.Rec school, Store.Rec schoolRecord) {
        EMClient.getInstance().logout(true);
        String token;
        synchronized (Backend.STORE) {
            token = Backend.STORE.login(school);
        }
        Shap.put(Shap.KEY_TOKEN_STRING, token);
        ShapUser.putString("key_user_name_phone", school.s("phone"));
        UserManager.getInstance().setUserType("-1");
        ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_TYPE, schoolRecord.s("orgType"));
        ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_ID, schoolRecord.s("orgid"));
        ShapUser.putString(ShapUser.KEY_SCHOOL_ORG_NAME, schoolRecord.s("orgName"));
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");
        // a new start of the app: its catalogue cache is empty
        try {
            java.lang.reflect.Field f = com.hyphenate.homeland_education.config.MuLuShuConfig.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(MainActivityLv1.class, 8000).run(500);
        if (!(app.current instanceof MainActivityLv1)) throw new IllegalStateException("not on the main screen: " + app.current);
        return app;
    }

    /**
     * The platform's catalogue (PlatformEndpoints' "catalogue"): a stage with one grade and one subject under it,
     * added where the catalogue lacks them.
     */
    static Store.Rec[] catalogue(String stage, String grade, String subject) {
        Store.Rec s = dir(stage, 1, 0), g = dir(grade, 2, s.n("id")), k = dir(subject, 3, s.n("id"));
        return new Store.Rec[]{s, g, k};
    }

    private static Store.Rec dir(String text, int level, int parent) {
        for (Store.Rec e : Backend.STORE.where("catalogue", "text", text)) {
            if (e.n("level") == level && e.n("parentId") == parent) return e;
        }
        Store.Rec d = new Store.Rec();
        d.put("text", text);
        d.put("level", level);
        d.put("parentId", parent);
        d.put("type", "");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("catalogue", "id", d);
        }
    }

    /** A classroom of the school; state 1 = in use (the platform has passed it). */
    static Store.Rec classroom(Store.Rec school, String name, int state) {
        Store.Rec r = new Store.Rec();
        r.put("userId", school.n("userId"));
        r.put("classRoomName", name);
        r.put("concrrent", 40);
        r.put("state", state);
        r.put("createTime", "2024-03-01");
        r.put("invalidTime", "2025-03-01");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("classrooms", "classRoomId", r);
        }
    }

    static Store.Rec record(Store.Rec school) {
        return Backend.STORE.find("schools", "userId", school.s("userId"));
    }

    /** What the rich editor's page reports as the user types (its callback address, as its script sends it). */
    static void typeHtml(android.webkit.WebView editor, String html) {
        org.robolectric.Shadows.shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + android.net.Uri.encode(html));
    }

    /**
     * Makes a screen visited earlier the current one again, the one above it having finished: the result it
     * set goes back to the screen that started it, as the system hands it back.
     */
    static <T extends android.app.Activity> T back(AppDriver app, Class<T> cls) {
        T a = null;
        for (int i = app.visited.size() - 1; i >= 0 && a == null; i--) {
            if (cls.isInstance(app.visited.get(i))) a = cls.cast(app.visited.get(i));
        }
        android.app.Activity top = app.current;
        if (top != a && top.isFinishing()) {
            org.robolectric.Shadows.shadowOf(a).receiveResult(top.getIntent(), org.robolectric.Shadows.shadowOf(top).getResultCode(),
                    org.robolectric.Shadows.shadowOf(top).getResultIntent());
        }
        app.current = a;
        app.run(300);
        return a;
    }

    /** Confirms the option picker on screen with its first item. */
    static void pickFirst(AppDriver app) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView ok = AppDriver.find(d.getWindow().getDecorView(), "确定");
        AppDriver.tap(ok);
        app.run(0);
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

    /** Presses the confirming button of the material dialog on screen. */
    static void confirm(AppDriver app) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(d instanceof com.afollestad.materialdialogs.MaterialDialog) || !d.isShowing()) {
            throw new IllegalStateException("no confirmation on screen: " + d);
        }
        AppDriver.tap(((com.afollestad.materialdialogs.MaterialDialog) d).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        app.run(0);
    }
}
