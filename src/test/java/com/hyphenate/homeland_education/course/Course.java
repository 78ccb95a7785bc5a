package com.hyphenate.homeland_education.course;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.Session;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** What the course tests share: a teacher of a given level logged in, and finding views by their text. */
class Course {

    private static int next = 0;

    /**
     * A new user of the role and level, logged in: "1" plain, "2" his real name passed (his xuetang is open),
     * "3" also named a principal by another teacher (the server's level rule). Other users the test needs are made
     * before it (the app has one user logged in at a time).
     */
    static AppDriver login(String role, String level, Store.Rec[] user) {
        String phone = String.format("137%08d", (++next + (int) (System.nanoTime() % 1000000) * 10) % 100000000);
        Store.Rec u = Session.account(role, phone, Session.PASSWORD, "老师" + phone.substring(7));
        if (!"1".equals(level)) Session.realNamePassed(u);
        if ("3".equals(level)) {
            // no screen a user reaches names a principal: the entry to it (AddTeacherActivity of type 1, from
            // XueTangListMenuDialog's ll_add_school) is hidden by the code and ZXingScanActivity never calls its
            // i_t_teacherAddRector; so the naming another teacher would make is kept as the server keeps it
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
        return Session.login(role, u);
    }

    static Store.Rec user(String role, String nick) {
        String phone = String.format("136%08d", (++next + (int) (System.nanoTime() % 1000000) * 10) % 100000000);
        return Session.account(role, phone, Session.PASSWORD, nick);
    }

    /** Clicks the nearest clickable view around the one showing the text. */
    static void clickText(View root, String text) {
        AppDriver.tapText(root, text);
    }

    /** After screens finish: the newest visited screen still open becomes the current one. */
    static AppDriver back(AppDriver app) {
        return Session.back(app);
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

    /** A class of the logged-in teacher with one lesson, made on his screens (ClassSteps). */
    static Store.Rec classWithLesson(Store.Rec teacher, String name, String lesson) {
        Store.Rec c = ClassSteps.course(teacher, name, 0);
        ClassSteps.lesson(c, lesson, 0);
        return c;
    }

    static Store.Rec course(String name) {
        for (Store.Rec r : Backend.STORE.where("resources", "resourceName", name)) {
            if (r.n("resourceType") == 8) return r;
        }
        return null;
    }
}
