package com.hyphenate.homeland_education.course;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** What the course tests share: a teacher of a given level logged in, and finding views by their text. */
class Course {

    private static int next = 0;

    /**
     * A new user of the role and level, logged in: "1" plain, "2" his real name passed (his xuetang is open),
     * "3" also named a principal by another teacher (the server's level rule).
     */
    static AppDriver login(String role, String level, Store.Rec[] user) {
        String phone = String.format("137%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        Store.Rec u = Session.account(role, phone, "secret1", "老师" + phone.substring(7));
        if (!"1".equals(level)) Session.realNamePassed(u);
        if ("3".equals(level)) {
            Store.Rec tr = new Store.Rec();
            tr.put("rectorId", u.n("userId"));
            tr.put("teacherId", user(Session.TEACHER, "请校长的老师").n("userId"));
            tr.put("delflag", 0);
            tr.put("createUser", tr.get("teacherId"));
            synchronized (Backend.STORE) {
                Backend.STORE.insert("teacher_rectors", "teaRecId", tr);
            }
        }
        if (user != null) user[0] = u;
        // a login of an earlier test of the class stays with the IM stand-in, which would skip the login screen
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        AppDriver app = new AppDriver().start(LoginActivity.class);
        Session.login(app, role, phone, "secret1");
        app.runUntil(MainActivityLv1.class, 8000);
        if (!(app.current instanceof MainActivityLv1)) throw new IllegalStateException("no main screen: " + app.current);
        app.run(300);
        return app;
    }

    static Store.Rec user(String role, String nick) {
        String phone = String.format("136%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        return Session.account(role, phone, "secret1", nick);
    }

    /** Clicks the nearest clickable view around the one showing the text. */
    static void clickText(View root, String text) {
        AppDriver.tapText(root, text);
    }

    /** After screens finish: the newest visited screen still open becomes the current one. */
    static AppDriver back(AppDriver app) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            android.app.Activity a = app.visited.get(i);
            if (!a.isFinishing() && !a.isDestroyed()) {
                app.current = a;
                break;
            }
        }
        return app;
    }

    static View screen(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Sends a request to the backend as the logged-in app would (its token), and gives back the answer's data. */
    static String call(String path, String... params) {
        okhttp3.HttpUrl.Builder u = okhttp3.HttpUrl.parse(Backend.url() + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) u.addQueryParameter(params[i], params[i + 1]);
        u.addQueryParameter("token", com.hyphenate.homeland_education.shap.Shap.get(com.hyphenate.homeland_education.shap.Shap.KEY_TOKEN_STRING));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(u.build()).build()).execute()) {
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonObject();
            if (!o.get("success").getAsBoolean()) throw new IllegalStateException(path + ": " + o);
            return o.get("data").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A class of the logged-in teacher with one lesson, made through the backend's own endpoints. */
    static Store.Rec classWithLesson(String name, String lesson) {
        call("i/t/saveMinLiveResource.action", "resourceName", name, "teacherIds", "", "isSell", "1");
        Store.Rec c = course(name);
        call("i/t/saveCatalogueMin.action", "resourceId", c.s("resourceId"), "startDates", "", "cataloguePIds", "0", "catalogueIds", "", "title", lesson);
        return c;
    }

    static Store.Rec course(String name) {
        for (Store.Rec r : Backend.STORE.where("resources", "resourceName", name)) {
            if (r.n("resourceType") == 8) return r;
        }
        return null;
    }
}
