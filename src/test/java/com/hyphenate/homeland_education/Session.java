package com.hyphenate.homeland_education;

import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import backend.Backend;
import backend.Store;

/**
 * Test accounts: a user kept on the backend replacement, logged in through the app's own login screen
 * (role tab, phone, password, the login button), then the IM login and the main screen, as a user would.
 */
public class Session {

    public static final String TEACHER = "0", STUDENT = "3", PARENT = "4";
    private static int next = 0;

    public final Store.Rec user;
    public final String phone, password;
    public final AppDriver app;

    private Session(Store.Rec user, String phone, String password, AppDriver app) {
        this.user = user;
        this.phone = phone;
        this.password = password;
        this.app = app;
    }

    /** A new user of the given role ("0" teacher, "3" student, "4" parent) on the backend replacement. */
    public static Store.Rec account(String role, String phone, String password, String nick) {
        AppDriver.pointAtBackend();
        return Backend.addUser(phone, password, Integer.parseInt(role), nick);
    }

    /**
     * The platform's review passes the teacher's real name (operator data; nobody in the app reviews it): his
     * xuetang is open, his level 2.
     */
    public static void realNamePassed(Store.Rec teacher) {
        Store.Rec info = new Store.Rec();
        info.put("userId", teacher.get("userId"));
        info.put("fullName", teacher.s("fullName"));
        info.put("identity", "330106198803154321");
        info.put("originAddr", Backend.url() + "id.png");
        info.put("originArea", 1);
        info.put("qualification", "");
        info.put("isAuth", 0);
        info.put("listProtcol", new java.util.ArrayList<>());
        synchronized (Backend.STORE) {
            Backend.STORE.insert("teacherinfos", "id", info);
        }
    }

    /** A new user of the given role, logged in through the login screen; the app is on its main screen. */
    public static Session loggedIn(String role) {
        String phone = String.format("139%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        String password = "secret1";
        Store.Rec u = account(role, phone, password, "用户" + phone.substring(7));
        // each test is a new install: no IM session of an earlier test's user is left in the IM stand-in, and
        // no answer to an earlier test's requests is delivered to this one
        EMClient.getInstance().logout(false);
        OkGo.getInstance().cancelAll();
        AppDriver app = new AppDriver().start(LoginActivity.class);
        login(app, role, phone, password);
        app.runUntil(MainActivityLv1.class, 15000);
        if (!(app.current instanceof MainActivityLv1)) {
            throw new IllegalStateException("login did not reach the main screen: " + app.current);
        }
        return new Session(u, phone, password, app);
    }

    /** Logs a user made with account() in through the login screen (password "secret1"); the app is then on the main screen. */
    public static AppDriver login(String role, Store.Rec user) {
        // a new start of the app: no IM session of an earlier test
        EMClient.getInstance().logout(true);
        AppDriver app = new AppDriver().start(LoginActivity.class);
        login(app, role, user.s("phone"), "secret1");
        app.runUntil(MainActivityLv1.class, 8000).run(1500);
        if (!(app.current instanceof MainActivityLv1)) throw new IllegalStateException("not on the main screen: " + app.current);
        return app;
    }

    /** Fills the login screen of the running app and presses the login button. */
    public static void login(AppDriver app, String role, String phone, String password) {
        int tab = STUDENT.equals(role) ? R.id.ll_tab_student : PARENT.equals(role) ? R.id.ll_tab_parent : R.id.ll_tab_teacher;
        app.click(tab).type(R.id.username, phone).type(R.id.password, password).click(R.id.bt_login);
    }
}
