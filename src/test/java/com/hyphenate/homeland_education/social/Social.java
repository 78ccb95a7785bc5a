package com.hyphenate.homeland_education.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import backend.Backend;
import backend.Store;

/** What the social tests share: a second user, logging in as an existing user, finding and clicking by text. */
public class Social {

    private static int next = 0;

    /** A second user of the given role, kept on the backend only. */
    static Store.Rec other(String role, String nick) {
        String phone = String.format("137%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        return Session.account(role, phone, "secret1", nick);
    }

    /** Logs in through the login screen as an existing user (the device's IM session ends first, as on logout). */
    static AppDriver loginAs(Store.Rec u) {
        EMClient.getInstance().logout(true);
        AppDriver app = new AppDriver().start(LoginActivity.class);
        Session.login(app, u.s("userType"), u.s("phone"), "secret1");
        app.runUntil(MainActivityLv1.class, 8000);
        if (!(app.current instanceof MainActivityLv1)) throw new IllegalStateException("login failed: " + app.current);
        return app;
    }

    /** The IM user name the app gives a backend user. */
    static String im(Store.Rec u) {
        return "jygy_release_" + u.s("userId");
    }

    static int id(Store.Rec u) {
        return u.n("userId");
    }

    /** Clicks the visible view showing this text (or its nearest clickable parent, or its list row). */
    static void clickText(AppDriver app, String text) {
        View v = AppDriver.find(app.current.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalStateException("no text '" + text + "' on " + app.current + ": " + app.texts());
        click(v);
    }

    /** From the contacts tab: opens the profile of the friend of that name, listed under that group. */
    public static void openProfile(AppDriver app, String group, String name) {
        app.click(R.id.ll_contact).run(1000);
        clickText(app, group);
        clickText(app, name);
        app.runUntil(DetailProfileActivity.class, 3000).run(1000);
    }

    /** From the contacts tab: opens the chat of a group the user made. */
    static void openMyGroup(AppDriver app, String name) {
        app.click(R.id.ll_contact).run(500);
        clickText(app, "群组");
        app.run(1000);
        clickText(app, "我创建的群");
        clickText(app, name);
        app.runUntil(com.hyphenate.homeland_education.ui.ChatActivity.class, 3000).run(1000);
    }

    /** Clicks the text in the dialog on top. */
    static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        View v = AppDriver.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new IllegalStateException("no text '" + text + "' in the dialog");
        click(v);
    }

    static void click(View v) {
        View target = v;
        while (target != null && !target.isClickable()) {
            if (target.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) target.getParent();
                int pos = list.getPositionForView(target);
                AppDriver.tapItem(list, pos);
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        AppDriver.tap(target == null ? v : target);
    }


    /** The views with this id inside the given view (rows of a list), in order. */
    static java.util.List<View> all(View root, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    static Store.Rec request(String table, int userId, int toId, String toField) {
        for (Store.Rec r : Backend.STORE.where(table, "userId", userId)) {
            if (r.n(toField) == toId) return r;
        }
        return null;
    }

    /** What the backend keeps when user "from" asks "to" to be friends (isAgree 0 pending, 3 refused...). */
    static Store.Rec friendRequest(Store.Rec from, Store.Rec to, int isAgree) {
        Store.Rec r = new Store.Rec();
        r.put("userId", id(from));
        r.put("friendId", id(to));
        r.put("isAgree", isAgree);
        r.put("createTime", "2026-01-01 10:00:00");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("friend_requests", "requestId", r);
        }
    }

    /** What the backend keeps for two friends (one row each way). */
    public static void friends(Store.Rec a, Store.Rec b) {
        synchronized (Backend.STORE) {
            for (Store.Rec[] p : new Store.Rec[][]{{a, b}, {b, a}}) {
                Store.Rec f = new Store.Rec();
                f.put("userId", id(p[0]));
                f.put("friendId", id(p[1]));
                Backend.STORE.insert("friends", "friendsID", f);
            }
        }
    }

    /** Answers the last activity this one started for a result, as the started screen would (and shows this one again). */
    static void answer(AppDriver app, android.app.Activity from, int resultCode, android.content.Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        if (asked == null) throw new IllegalStateException("nothing was started for a result by " + from);
        if (app.current != from && !app.current.isFinishing()) app.current.finish();
        app.current = from;
        shadowOf(from).receiveResult(asked.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers with what a finished screen set as its result. */
    static void answerFrom(AppDriver app, android.app.Activity from, android.app.Activity finished) {
        answer(app, from, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.getVisibility() == View.VISIBLE) return cls.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = first(g.getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }


    /** A group the backend keeps, made earlier by its owner with these members. */
    static Store.Rec group(Store.Rec owner, String name, int groupsType, Store.Rec... members) {
        synchronized (Backend.STORE) {
            Store.Rec g = new Store.Rec();
            g.put("groupsName", name);
            g.put("icon", "");
            g.put("introduction", name + "的简介");
            g.put("groupsType", groupsType);
            g.put("createUser", id(owner));
            Backend.STORE.insert("groups", "groupsId", g);
            g.put("groupsNum", String.valueOf(100000 + g.n("groupsId")));
            member(g, owner, 0);
            for (Store.Rec m : members) member(g, m, 2);
            return g;
        }
    }

    static void member(Store.Rec g, Store.Rec u, int rose) {
        Store.Rec m = new Store.Rec();
        m.put("groupsId", g.n("groupsId"));
        m.put("userId", id(u));
        m.put("rose", rose);
        Backend.STORE.insert("group_users", "groupsUserId", m);
    }

    static boolean inGroup(Store.Rec g, Store.Rec u) {
        for (Store.Rec m : Backend.STORE.where("group_users", "groupsId", g.n("groupsId"))) {
            if (m.n("userId") == id(u)) return true;
        }
        return false;
    }

    static boolean isFriend(Store.Rec a, Store.Rec b) {
        for (Store.Rec f : Backend.STORE.where("friends", "userId", id(a))) {
            if (f.n("friendId") == id(b)) return true;
        }
        return false;
    }
}
