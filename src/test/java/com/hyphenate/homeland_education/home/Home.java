package com.hyphenate.homeland_education.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.LoginSelectCardActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** What the home-area tests share: users, the records no screen makes, the screens started and shown. */
class Home {

    private static int next = 0;

    /** A new user of the role, kept on the server (not yet logged in). */
    static Store.Rec user(String role) {
        String phone = String.format("137%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        return Session.account(role, phone, Session.PASSWORD, "用户" + phone.substring(7));
    }

    /** Logs the user in through the login screen; the app is then on the main screen. */
    static AppDriver login(String role, Store.Rec user) {
        return Session.login(role, user);
    }

    /**
     * A record no reachable screen makes: the operator's (adverts, guide videos), the platform's messages to a user
     * (no screen sends a student or parent a message; a teacher's come from her school's notices, and she joins a
     * school only on screens nothing opens), a quick live room (opened only on KuaiSuZhiBo7_0_1Activity, which
     * nothing opens).
     */
    static Store.Rec insert(String table, String idField, Object... kv) {
        Store.Rec r = new Store.Rec();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert(table, idField, r);
        }
    }

    /**
     * A school's account and its record, which the platform opens (no screen of the app makes them), logged in once
     * through the login screen and the role card; the app is then on the main screen.
     */
    static AppDriver schoolLogin() {
        AppDriver.pointAtBackend();
        String phone = String.format("134%08d", (System.nanoTime() / 1000) % 100000000);
        Store.Rec school = Backend.addUser(phone, Session.PASSWORD, -1, "星光学校");
        insert("schools", "schoolRecId", "orgid", school.n("userId"), "orgName", "星光学校", "orgType", 1, "userId", school.n("userId"));
        AppDriver app = new AppDriver().start(LoginActivity.class);
        app.type(R.id.username, phone).type(R.id.password, Session.PASSWORD).click(R.id.bt_login)
                .runUntil(LoginSelectCardActivity.class, 5000);
        return app.click(R.id.bt_queren).runUntil(MainActivityLv1.class, 8000);
    }

    /** The fragment shown in the main screen's container. */
    static Fragment shownTab(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == com.hyphenate.homeland_education.R.id.fragment_container) return f;
        }
        return null;
    }

    /** Lets the main looper and the backend run for a while without following the activities started. */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The activities started so far (not followed), in the order started; forgets them. */
    static java.util.List<Intent> allStarted() {
        java.util.LinkedList<Intent> out = new java.util.LinkedList<>();
        for (Intent i = started(); i != null; i = started()) out.addFirst(i);
        return out;
    }

    /** Forgets the activities started so far (not followed). */
    static void forgetStarted() {
        while (started() != null) {
        }
    }

    /** The latest activity the app started (not followed), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
