package com.hyphenate.homeland_education.family;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.ehetu_student.ui.MyParentListActivity;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.dialog.dasai.DaSaiBaoMingEnterDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.promotion.Promo;
import com.hyphenate.homeland_education.ui.GuanLianChildActivity;
import com.hyphenate.homeland_education.ui.GuanLianParentActivity;
import com.hyphenate.homeland_education.ui.MyChildActivity;
import com.hyphenate.homeland_education.ui.dasai.BaoMingActivity;
import com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * Test steps of the family area: users, parents and children linked and players signed up as they do it on the
 * screens, and the operator's part of the contest (its advert and record, teams, prizes) and of the study coach,
 * set up on the server before the app asks for them.
 */
public class Family {

    private static int next = 0;

    /** A new user of the role, kept on the server (not logged in). */
    public static Store.Rec user(String role, String name) {
        String phone = String.format("135%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        return Session.account(role, phone, Session.PASSWORD, name);
    }

    /** Logs the user in through the login screen, as a new start of the app; the app is then on the main screen. */
    public static AppDriver login(String role, Store.Rec user) {
        // what a new process would hold: no child of an earlier parent chosen or cached
        UserManager.getInstance().TEMP_STU_ID = 0;
        UserManager.getInstance().TEMP_STU_Name = "";
        MyChildConfig.getInstance().setChildInfoList(null);
        return Session.login(role, user);
    }

    /** From the main screen's "me" tab: the parent's children (我的孩子) or the student's parents (我的家长). */
    public static void openLinks(AppDriver app, boolean parent) {
        app.click(R.id.ll_my).click(parent ? R.id.ll_my_child : R.id.ll_my_parent)
                .runUntil(parent ? MyChildActivity.class : MyParentListActivity.class, 3000).run(300);
    }

    /** Logs in as the asker, who asks (关联) to be linked with each of the others (job 77, 78); the app is on his list. */
    public static AppDriver ask(Store.Rec asker, Store.Rec... others) {
        boolean parent = Session.PARENT.equals(asker.s("userType"));
        AppDriver app = login(asker.s("userType"), asker);
        openLinks(app, parent);
        for (Store.Rec o : others) {
            app.click(R.id.ll_guanlian).runUntil(parent ? GuanLianChildActivity.class : GuanLianParentActivity.class, 3000);
            app.type(R.id.et_key, o.s("phone")).click(R.id.iv_search).runUntil(() -> app.text(o.s("fullName")) != null, 3000);
            app.click(R.id.bt_guanlian).runUntil(() -> (parent ? linkOf(asker, o) : linkOf(o, asker)) != null, 3000);
            app.back(parent ? MyChildActivity.class : MyParentListActivity.class);
        }
        return app;
    }

    /** On the user's list of children or parents: 新的申请, then agrees to or refuses the request of that user. */
    public static void reply(AppDriver app, Store.Rec me, Store.Rec from, boolean agree) {
        app.click(R.id.rl_new_teacher).runUntil(() -> app.text(from.s("fullName")) != null, 3000);
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), from.s("fullName")).findViewById(agree ? R.id.bt_agree : R.id.bt_disagree));
        boolean parent = Session.PARENT.equals(me.s("userType"));
        app.runUntil(() -> (parent ? linkOf(me, from) : linkOf(from, me)).n("state") != 0, 3000);
    }

    /** Logs in as the user, who answers the link request of from on his list. */
    public static AppDriver answer(Store.Rec user, Store.Rec from, boolean agree) {
        AppDriver app = login(user.s("userType"), user);
        openLinks(app, Session.PARENT.equals(user.s("userType")));
        reply(app, user, from, agree);
        return app;
    }

    /** Each child asks to be the parent's, and the parent, logged in last, agrees: the parent's app on his main screen. */
    public static AppDriver linked(Store.Rec parent, Store.Rec... children) {
        for (Store.Rec c : children) ask(c, parent);
        AppDriver app = login(Session.PARENT, parent);
        openLinks(app, true);
        for (Store.Rec c : children) {
            reply(app, parent, c, true);
            app.back(MyChildActivity.class);
        }
        return app.back(MainActivityLv1.class);
    }

    /** A parent linked to his child, as they link themselves through the screens. */
    public static Store.Rec link(Store.Rec parent, Store.Rec student) {
        linked(parent, student);
        return linkOf(parent, student);
    }

    /** The link between a parent and a student the server keeps, or null. */
    public static Store.Rec linkOf(Store.Rec parent, Store.Rec student) {
        synchronized (Backend.STORE) {
            for (Store.Rec l : Backend.STORE.where("family_links", "parentId", parent.n("userId"))) {
                if (l.n("studentId") == student.n("userId")) return l;
            }
        }
        return null;
    }

    // ----- the contest: the operator's part -----

    private static final java.util.List<Object[]> contestRecords = new java.util.ArrayList<>();

    /**
     * A contest as the operator puts it up: its advert on the home tab (t4 "home", on line) and its own record
     * (started: its start an hour ago; else a day ahead). Taken down again by {@link #endContest()}.
     */
    public static Store.Rec contest(boolean started) {
        String start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + (started ? -3600_000L : 24 * 3600_000L)));
        contestRecord("adverts", insert("adverts", "adId", "adName", "实战营销大赛", "adPositionId", 44, "adState", 1,
                "delFlag", 0, "picturePath", contestPicture(), "pictureAdress", "", "t4", "home"));
        return contestRecord("dasai_games", insert("dasai_games", "gameId", "mContent", "<p>推广注册APP赢大奖</p>",
                "mThumb", "", "startDate", start));
    }

    public static Store.Rec team(String name) {
        return contestRecord("dasai_teams", insert("dasai_teams", "teamId", "teamName", name));
    }

    /**
     * Logs in as the user, who signs up for the team from the contest's entry (job 80): his app, on 我的大赛. The
     * contest's pop-up comes at the first login after a sign-out on the device (ShapUser keeps that it came); the
     * banner's contest page opens the sign-up while no sign-up was made on the device since.
     */
    public static AppDriver player(Store.Rec user, Store.Rec team) {
        AppDriver app = login(user.s("userType"), user);
        signUpFromMain(app, team);
        return app;
    }

    /** The user, logged in and then signed out again, signed up for the team as in player (another player's part). */
    public static void signedUp(Store.Rec user, Store.Rec team) {
        Session.as(user, app -> signUpFromMain(app, team));
    }

    private static void signUpFromMain(AppDriver app, Store.Rec team) {
        android.app.Dialog d = popUp(app);
        if (d != null) AppDriver.tap(d.findViewById(R.id.iv_img));
        else contestBanner(app);
        app.runUntil(BaoMingActivity.class, 3000).run(500);
        if (!(app.current instanceof BaoMingActivity)) throw new IllegalStateException("no sign-up screen: " + app.current);
        signUp(app, team);
        app.runUntil(MyDaSaiActivity.class, 3000);
    }

    /** The contest's pop-up on the main screen of this app, or null. */
    static android.app.Dialog popUp(AppDriver app) {
        // other dialogs of the main screen (a teacher's) may come after it
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d instanceof DaSaiBaoMingEnterDialog && d.isShowing() && app.visited.contains(c)) return d;
        }
        return null;
    }

    /**
     * From the main screen: the contest's page of the home tab's banner (the operator's advert of the contest), the
     * pop-up closed first when it came. The app opens the sign-up (BaoMingActivity) when the pop-up came and no
     * sign-up was made on the device since, else 我的大赛 (MyDaSaiActivity).
     */
    public static void contestBanner(AppDriver app) {
        android.app.Dialog d = popUp(app);
        if (d != null) AppDriver.tap(d.findViewById(R.id.iv_close));
        cn.bingoogolapple.bgabanner.BGABanner banner = app.current.findViewById(R.id.vp);
        try {
            // the pages show the adverts' pictures: the contest's is the page a user swipes to
            java.lang.reflect.Field models = banner.getClass().getDeclaredField("models");
            java.lang.reflect.Field pages = banner.getClass().getDeclaredField("itemViews");
            models.setAccessible(true);
            pages.setAccessible(true);
            java.util.List<?> shown = (java.util.List<?>) models.get(banner);
            app.runUntil(() -> shown.contains(contestPicture()), 3000);
            int page = shown.indexOf(contestPicture());
            if (page < 0) throw new IllegalStateException("no contest page on the banner: " + shown + ", not " + contestPicture());
            ((android.support.v4.view.ViewPager) AppDriver.first(banner, android.support.v4.view.ViewPager.class)).setCurrentItem(page, false);
            AppDriver.tap((View) ((java.util.List<?>) pages.get(banner)).get(page));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The contest's picture on the backend replacement's file host (started here when a test puts up the contest first). */
    private static String contestPicture() {
        return Backend.start() + "contest.png";
    }

    /** On the sign-up screen: the team chosen in its list (选择队伍), then 报名. */
    static void signUp(AppDriver app, Store.Rec team) {
        app.click(R.id.ll_choose_team);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(((View) AppDriver.find(pop.getContentView(), team.s("teamName")).getParent()).findViewById(R.id.ll_container));
        app.click(R.id.bt_baoming);
    }

    /** New users the user brought in: each names him his promoter by his promotion code (job 68's 填写推广码). */
    public static void referrals(Store.Rec user, int n) {
        for (int i = 0; i < n; i++) Promo.promoter(user(Session.PARENT, "新用户"), user);
    }

    /** A prize the operator gave the user: not claimed yet (paymentStatus: 0 bonus not paid yet). */
    public static Store.Rec award(Store.Rec user, String prizeName, int bonus, int awardState, int paymentStatus) {
        return contestRecord("dasai_awards", insert("dasai_awards", "recordId", "userId", user.n("userId"),
                "prizeName", prizeName, "prizeBonus", bonus, "prizeImg", "", "winningName", user.s("fullName"),
                "headImg", "", "awardState", awardState, "paymentStatus", paymentStatus, "createTime", "2024-03-01 10:00:00"));
    }

    private static Store.Rec contestRecord(String table, Store.Rec r) {
        contestRecords.add(new Object[]{table, r});
        return r;
    }

    /** Takes down what the contest steps put up (the tables are shared by every test of the JVM). */
    public static void endContest() {
        synchronized (Backend.STORE) {
            for (Object[] t : contestRecords) {
                Backend.STORE.table((String) t[0]).remove(t[1]);
                // and the sign-ups made through the app for the team
                if ("dasai_teams".equals(t[0])) Backend.STORE.table("dasaiplayers").removeIf(p -> p.n("teamId") == ((Store.Rec) t[1]).n("teamId"));
            }
        }
        contestRecords.clear();
    }

    /** Clicks the view that shows the text on the current screen (a row's button, a list entry). */
    public static void clickText(AppDriver app, String text) {
        clickText(app.current.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text under a view (e.g. a dialog's window). */
    public static void clickText(View root, String text) {
        View v = AppDriver.find(root, text);
        if (v == null) throw new IllegalStateException("no text '" + text + "'");
        // the view that listens: the text itself or the row or tab around it
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        AppDriver.tap(v);
    }


    /** Presses the confirming button of the material dialog on top. */
    public static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** A record no screen of this area makes: the operator's (the contest's, a coach's assignment, guide videos, kinds). */
    static Store.Rec insert(String table, String idField, Object... kv) {
        Store.Rec r = new Store.Rec();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return insert(table, idField, r);
    }

    static Store.Rec insert(String table, String idField, Store.Rec r) {
        synchronized (Backend.STORE) {
            return Backend.STORE.insert(table, idField, r);
        }
    }
}
