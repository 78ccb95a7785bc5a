package com.hyphenate.homeland_education.school;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AddCataLogSchoolActivity;
import com.hyphenate.homeland_education.ui.AddKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.MyClassRoomActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.ui.SchoolAllListActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TeacherSchoolListActivity;
import com.hyphenate.homeland_education.ui.ZiGeRenZhen2Activity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationEditActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity;
import com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity;
import com.hyphenate.homeland_education.ui.lv3.MyTeacherListActivity;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * The school area's test steps: schools as the platform opens them (an account with its "schools" record), a
 * school's saved login; what teachers and schools make on the screens (joining, a real name, a classroom, a class
 * and its lesson); the platform's review of a classroom; finding what is on screen by its text.
 */
class Schools {

    private static int next = 0;

    static String phone(String prefix) {
        return prefix + String.format("%08d", (++next + System.nanoTime() / 1000) % 100000000);
    }

    /** A school's account (userType -1) and its school record; orgType "3" opens classes with dates. */
    static Store.Rec school(String name, int orgType) {
        AppDriver.pointAtBackend();
        Store.Rec u = Backend.addUser(phone("135"), Session.PASSWORD, -1, name);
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
        return Session.account(Session.TEACHER, phone("136"), Session.PASSWORD, name);
    }

    /**
     * The school logged in takes teachers in from its home tab (我的老师 -> 添加老师, each found by his phone
     * number): they are its teachers. The app is then on the main screen again.
     */
    static void addTeachers(AppDriver app, Store.Rec... teachers) {
        Activity main = app.current;
        app.click(R.id.ll_school).runUntil(() -> app.current.findViewById(R.id.ll_laoshi).isShown(), 3000);
        app.click(R.id.ll_laoshi).runUntil(MyTeacherListActivity.class, 3000).run(500);
        Activity list = app.current;
        for (Store.Rec t : teachers) {
            app.click(R.id.ll_right);
            Classes.clickInPopup(app, R.id.ll_add_teacher);
            app.runUntil(AddTeacherActivity.class, 3000);
            app.type(R.id.et_content, t.s("phone")).click(R.id.iv_search);
            app.runUntil(() -> app.text(t.s("fullName")) != null, 3000);
            app.click(R.id.bt_add).runUntil(() -> app.current.isFinishing(), 3000);
            WalletSteps.backTo(app, list);
        }
        WalletSteps.backTo(app, main);
    }

    /**
     * The teacher logged in applies to join the school from his schools (ZiGeRenZhen2Activity's 我的学校 -> 加入
     * (iv_right), the school found by its name; nothing in the app opens ZiGeRenZhen2Activity, so it is started as
     * jobs.md names it). The app is then on the main screen again.
     */
    static void apply(AppDriver app, Store.Rec school, Store.Rec teacher) {
        Activity main = app.current;
        String name = record(school).s("orgName");
        app.start(new Intent(app.current, ZiGeRenZhen2Activity.class)).run(1000);
        app.click(R.id.ll_my_school).runUntil(TeacherSchoolListActivity.class, 3000).run(500);
        app.click(R.id.iv_right).runUntil(SchoolAllListActivity.class, 3000).run(500);
        app.type(R.id.et_search, name).click(R.id.bt_search).run(500);
        AppDriver.tap(AppDriver.rowShowing(app.current.findViewById(R.id.listview), name).findViewById(R.id.bt_status));
        app.runUntil(() -> membership(school, teacher) != null, 3000);
        WalletSteps.backTo(app, main);
    }

    /**
     * The teacher logged in sends his real name from his "me" tab (认证 -> 去认证): his ID card number and its photo.
     * It waits for the review (originArea 0). The app is then on the main screen again.
     */
    static void submitRealName(AppDriver app, String identity) throws Exception {
        Activity main = app.current;
        Session.fromMe(app, R.id.ll_menu04, XueTangLv2TipsSettingActivity.class);
        app.click(R.id.bt_go_renzheng).runUntil(RealNameAuthenticationEditActivityLv2.class, 3000);
        Session.sendRealName(app, identity);
        WalletSteps.backTo(app, main);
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

    /** The school logged in applies for a classroom from its "me" tab (我的教室); the app is then on its main screen. */
    static void classroom(AppDriver app, String name) {
        Activity main = app.current;
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_classroom).runUntil(MyClassRoomActivity.class, 3000).run(500);
        applyForRoom(app, name, "40", "6");
        WalletSteps.backTo(app, main);
    }

    /** Fills the classroom application of the classrooms on screen and presses its button. */
    static void applyForRoom(AppDriver app, String name, String people, String months) {
        app.click(R.id.iv_right);
        android.view.View v = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        AppDriver.typeInto(v.findViewById(R.id.et_class_name), name);
        AppDriver.typeInto(v.findViewById(R.id.et_person_num), people);
        AppDriver.typeInto(v.findViewById(R.id.et_time), months);
        AppDriver.tap(v.findViewById(R.id.bt_ok));
        app.run(800);
    }

    /** The platform's review passes the classroom the school applied for (nobody in the app reviews it): in use. */
    static void roomPassed(Store.Rec school, String name) {
        synchronized (Backend.STORE) {
            for (Store.Rec r : Backend.STORE.where("classrooms", "userId", school.n("userId"))) {
                if (r.s("classRoomName").equals(name)) r.put("state", 1);
            }
        }
    }

    /** From the school's main screen: 我 -> 课程安排 -> the menu's 发布课程, the new class's form. */
    static void newClass(AppDriver app) {
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000).run(500);
        app.click(R.id.iv_right);
        Classes.clickInPopup(app, R.id.ll_fabukecheng);
        app.runUntil(AddKeChengSchoolActivity.class, 3000).run(1000);
    }

    /** The new class's description, typed in the rich editor its row opens. */
    static void describe(AppDriver app, String html) {
        app.click(R.id.ll_editor_kecheng_des).runUntil(RichEditorActivity.class, 3000);
        typeHtml((WebView) app.current.findViewById(R.id.editor), html);
        app.click(R.id.bt_ok);
        back(app, AddKeChengSchoolActivity.class);
    }

    /** The new class's stage, then its subject and grade among the stage's. */
    static void choose(AppDriver app, String stage, String subject, String grade) {
        clickText(app, stage);
        app.run(800);
        clickText(app, subject);
        clickText(app, grade);
    }

    /** The new class's cover: one of the preset covers. */
    static void cover(AppDriver app, int index) {
        AppDriver.tap(((GridView) app.current.findViewById(R.id.grid_view)).getChildAt(index).findViewById(R.id.iv_img));
    }

    /**
     * The school logged in publishes a free class of the platform's catalogue from its main screen; a school with a
     * classroom in use is then on the form of the class's first lesson (AddCataLogSchoolActivity).
     */
    static void publishClass(AppDriver app, String title, String stage, String subject, String grade) {
        newClass(app);
        app.type(R.id.et_title, title);
        if (app.current.findViewById(R.id.ll_price_container).isShown()) app.type(R.id.et_price, "0");
        describe(app, "<p>" + title + "</p>");
        choose(app, stage, subject, grade);
        cover(app, 1);
        app.click(R.id.bt_publish).runUntil(() -> app.current instanceof AddCataLogSchoolActivity || app.current.isFinishing(), 5000).run(1000);
    }

    /** On the form of a class's lesson: its title, the first length and teacher offered, saved (its start: the form's own). */
    static void lesson(AppDriver app, String title) {
        app.type(R.id.et_name, title);
        app.click(R.id.ll_time_length);
        pickFirst(app);
        app.click(R.id.ll_teacher);
        pickFirst(app);
        app.click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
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
