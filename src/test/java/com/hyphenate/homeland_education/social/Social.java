package com.hyphenate.homeland_education.social;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.AddContactActivity;
import com.hyphenate.homeland_education.ui.ChooseMyFriendActivity;
import com.hyphenate.homeland_education.ui.CreateGroupActivity;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.NewFriendsMsg1Activity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/**
 * What the social tests share: users, logging in as one of them, friends and groups made through the contacts
 * tab as their users make them, finding and clicking by text.
 */
public class Social {

    private static int next = 0;

    /** A second user of the given role, kept on the backend only. */
    static Store.Rec other(String role, String nick) {
        String phone = String.format("137%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        return Session.account(role, phone, Session.PASSWORD, nick);
    }

    /** Logs in through the login screen as an existing user, as a new start of the app. */
    static AppDriver loginAs(Store.Rec u) {
        return Session.login(u.s("userType"), u);
    }

    /** The IM user name the app gives a backend user. */
    static String im(Store.Rec u) {
        return "jygy_release_" + u.s("userId");
    }

    static int id(Store.Rec u) {
        return u.n("userId");
    }

    /** Clicks the visible view showing this text (or its nearest clickable parent, or its list row). */
    public static void clickText(AppDriver app, String text) {
        View v = AppDriver.find(app.current.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalStateException("no text '" + text + "' on " + app.current + ": " + app.texts());
        click(v);
    }

    /** From the contacts tab: opens the profile of the friend of that name, listed under that group. */
    public static void openProfile(AppDriver app, String group, String name) {
        app.click(R.id.ll_contact).run(1000);
        clickText(app, "好友");
        // the group opens its friends (opened on an earlier visit, it stays open)
        if (app.text(name) == null) clickText(app, group);
        clickText(app, name);
        app.runUntil(DetailProfileActivity.class, 3000).run(1000);
    }

    /**
     * From the contacts tab: the friend's profile, its 进入学堂 (a teacher whose real name passed, level 2): her xuetang,
     * once it shows whether one follows her.
     */
    public static AppDriver openXueTang(AppDriver app, String group, String name) {
        openProfile(app, group, name);
        app.click(R.id.tv_title_right).runUntil(com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity.class, 3000);
        return app.runUntil(() -> app.current.<android.widget.TextView>findViewById(R.id.bt_guanzhu).getText().length() > 0, 5000);
    }

    /** On a friend's profile: 删除好友, confirmed in its dialog; the profile closes. */
    public static void unfriend(AppDriver app) {
        app.click(R.id.tv_delete_friend);
        AppDriver.tap(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        app.runUntil(app.current::isFinishing, 3000);
    }

    /** From the contacts tab: opens the chat of a group the user made ("我创建的群") or joined ("我加入的群"). */
    static void openGroup(AppDriver app, String category, String name) {
        app.click(R.id.ll_contact).run(500);
        clickText(app, "群组");
        app.run(1000);
        clickText(app, category);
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

    /** From the main screen: the contacts tab's 添加, then its entry (添加好友, 新的朋友, 创建群组, 查找群组). */
    static void addMenu(AppDriver app, int entry) {
        app.click(R.id.ll_contact);
        clickText(app, "添加");
        app.click(entry);
    }

    /** Back on the main screen, as the back key leaves the screens opened over it. */
    static AppDriver home(AppDriver app) {
        return app.back(MainActivityLv1.class);
    }

    /** Logs in as the asker, who asks each of the others to be his friend (job 24's 添加好友); on his main screen. */
    static AppDriver ask(Store.Rec asker, Store.Rec... others) {
        AppDriver app = loginAs(asker);
        for (Store.Rec u : others) {
            addMenu(app, R.id.ll_add_friend);
            app.runUntil(AddContactActivity.class, 3000);
            app.type(R.id.username, u.s("phone")).click(R.id.tv_title_right).runUntil(() -> app.text("添加") != null, 3000);
            clickText(app, "添加");
            app.runUntil(() -> request("friend_requests", id(asker), id(u), "friendId") != null, 3000);
            home(app);
        }
        return app;
    }

    /** On the main screen of me: 新的朋友, where me agrees to (or refuses) the request of each of the others. */
    static void reply(AppDriver app, Store.Rec me, boolean agree, Store.Rec... others) {
        addMenu(app, R.id.ll_new_friends);
        app.runUntil(NewFriendsMsg1Activity.class, 3000);
        for (Store.Rec u : others) {
            app.runUntil(() -> app.text(u.s("fullName")) != null, 3000);
            AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), u.s("fullName")).findViewById(agree ? R.id.bt_agree : R.id.bt_disagree));
            app.runUntil(() -> request("friend_requests", id(u), id(me), "friendId").n("isAgree") != 0, 3000);
        }
        home(app);
    }

    /** Each of the others asks me to be friends, and me, logged in last, agrees: me's app on its main screen. */
    public static AppDriver friends(Store.Rec me, Store.Rec... others) {
        for (Store.Rec u : others) ask(u, me);
        AppDriver app = loginAs(me);
        reply(app, me, true, others);
        return app;
    }

    /**
     * On the owner's main screen: 创建群组 with its name, introduction and icon, and these friends of his checked
     * (job 23); back on the main screen. The group the server keeps.
     */
    static Store.Rec group(AppDriver app, Store.Rec owner, String name, Store.Rec... members) throws Exception {
        addMenu(app, R.id.ll_create_group);
        app.runUntil(CreateGroupActivity.class, 3000);
        app.type(R.id.group_name, name).type(R.id.group_des, name + "的简介");
        pickIcon(app);
        app.click(R.id.tv_title_right).runUntil(ChooseMyFriendActivity.class, 3000);
        for (Store.Rec m : members) {
            View row = AppDriver.rowShowing(app.current.findViewById(R.id.listview), m.s("fullName"));
            AppDriver.check(row.findViewById(R.id.cb), true);
        }
        Store.Rec[] made = new Store.Rec[1];
        app.click(R.id.tv_title_right).runUntil(() -> (made[0] = Backend.STORE.find("groups", "groupsName", name)) != null
                && made[0].n("createUser") == id(owner), 5000);
        home(app);
        return made[0];
    }

    /** On the group form: its icon, a picture picked on the device, cropped and uploaded to the file store. */
    static void pickIcon(AppDriver app) throws Exception {
        CreateGroupActivity create = (CreateGroupActivity) app.current;
        app.click(R.id.ll_choose_iv);
        Bitmap icon = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "群图标.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(app, create, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.runUntil(() -> create.findViewById(R.id.ll_iv_thumb).getVisibility() == View.VISIBLE, 8000);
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
