package com.hyphenate.homeland_education;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.ZhiBoShangJiaActivityLv2;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher's class, its lessons and its students, made as its users make them, for the tests of every area that
 * start from an existing class: the teacher creates the class on the 学堂 menu's 创建 and puts a priced one on the
 * shelf, adds lessons on the class's detail and teaches them in the live room; a student joins by the class's code
 * in his scanner. The server keeps them as a resource of type 8 in "resources", "lessons" by catalogueId and
 * "course_students".
 */
public class ClassSteps {

    /**
     * The teacher's new class, off the shelf as the form leaves it; a priced one put on the shelf at that price with
     * one of the platform's preset covers. Selling needs the shelf entry, which a teacher gets with his real name
     * passed (level 2): a teacher without it sends it first (Session.realNamePassed).
     */
    public static Store.Rec course(Store.Rec teacher, String name, double price) {
        if (price > 0 && !realNamePassed(teacher)) Session.realNamePassed(teacher);
        Store.Rec[] made = new Store.Rec[1];
        Session.as(teacher, app -> {
            app.click(R.id.ll_qrcode);
            AppDriver.tap(popup().getContentView().findViewById(R.id.ll_create_kecheng));
            app.runUntil(AddZhiBoKeActivityLv1.class, 3000);
            Activity form = app.current;
            app.type(R.id.et_name, name).click(R.id.bt_fabu).runUntil(form::isFinishing, 5000);
            made[0] = newest(teacher, name);
            if (made[0] == null) throw new IllegalStateException("the class " + name + " was not made");
            if (price > 0) shelve(Session.back(app), made[0], price);
        });
        return made[0];
    }

    /** The teacher's newest class of that name. */
    private static Store.Rec newest(Store.Rec teacher, String name) {
        Store.Rec out = null;
        for (Store.Rec r : Backend.STORE.where("resources", "resourceName", name)) {
            if (r.n("resourceType") == 8 && r.n("createUser") == teacher.n("userId")) out = r;
        }
        return out;
    }

    private static boolean realNamePassed(Store.Rec teacher) {
        Store.Rec info = Backend.STORE.find("teacherinfos", "userId", teacher.get("userId"));
        return info != null && info.n("originArea") == 1;
    }

    /** On the class's menu, 上架: the price, the first preset cover, 保存. */
    private static void shelve(AppDriver app, Store.Rec course, double price) {
        // the platform's preset covers (operator data)
        if (Backend.STORE.table("course_covers").isEmpty()) {
            Store.Rec cover = new Store.Rec();
            cover.put("url", "http://covers.local/class.png");
            synchronized (Backend.STORE) {
                Backend.STORE.insert("course_covers", "coverId", cover);
            }
        }
        detail(app, course);
        app.click(R.id.ll_right);
        AppDriver.tap(popup().getContentView().findViewById(R.id.ll_shangjia));
        app.runUntil(ZhiBoShangJiaActivityLv2.class, 3000).runUntil(() -> app.current.findViewById(R.id.iv_img) != null, 3000);
        app.click(R.id.iv_img).type(R.id.et_money, price % 1 == 0 ? String.valueOf((long) price) : String.valueOf(price)).click(R.id.bt_save);
        app.runUntil(() -> course.n("isShelf") == 0, 5000);
        if (course.n("isShelf") != 0) throw new IllegalStateException("not on the shelf: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * A lesson of a class, added by its teacher on the class's detail (小节课); startStatus 0 not started, 1 live (the
     * teacher entered the room and left it running), 2 or 3 ended (he ended it), 4 a replay (he recorded it, then
     * ended it). The live-class service's stand-in reports a room its host closed, which ends the lesson.
     */
    public static Store.Rec lesson(Store.Rec course, String title, int startStatus) {
        Store.Rec teacher = Backend.STORE.find("users", "userId", course.get("createUser"));
        Store.Rec[] made = new Store.Rec[1];
        Session.as(teacher, app -> {
            detail(app, course);
            app.click(R.id.ll_xiaojike).runUntil(AddXiaoJieKeActivityLv1.class, 3000);
            Activity form = app.current;
            app.type(R.id.et_name, title).click(R.id.bt_fabu).runUntil(form::isFinishing, 5000);
            for (Store.Rec l : Backend.STORE.where("lessons", "resourceId", course.s("resourceId"))) {
                if (l.s("title").equals(title)) made[0] = l;
            }
            if (made[0] == null) throw new IllegalStateException("the lesson " + title + " was not made");
            if (startStatus == 0) return;
            Session.back(app).runUntil(() -> AppDriver.find(screen(app), title) != null, 5000);
            teach(app, made[0], startStatus == 4, startStatus != 1);
        });
        return made[0];
    }

    /**
     * On the class's detail: the teacher enters the lesson's room (its row's 进入课堂), records it when asked, and
     * leaves it by the back key, ending it when asked (the room's host closes it; the lesson ends) or leaving it
     * running.
     */
    public static void teach(AppDriver app, Store.Rec lesson, boolean record, boolean end) {
        View row = AppDriver.row(screen(app), lesson.s("title"));
        AppDriver.tapText(row, lesson.n("startStatus") == 1 ? "正在上课" : "进入课堂");
        app.runUntil(FaBuZhiBoActivity.class, 3000).runUntil(() -> lesson.n("startStatus") == 1, 3000);
        FaBuZhiBoActivity room = (FaBuZhiBoActivity) app.current;
        if (record) app.click(R.id.ll_menu_switch_vod);
        room.onBackPressed();
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        exit.setSelectedIndex(end ? 1 : 0);
        AppDriver.tap(exit.getActionButton(DialogAction.POSITIVE));
        app.runUntil(room::isFinishing, 3000);
        if (end) app.runUntil(() -> lesson.n("startStatus") != 1, 5000);
        int want = !end ? 1 : record ? 4 : 3;
        if (lesson.n("startStatus") != want) throw new IllegalStateException("the lesson's state is " + lesson.n("startStatus") + ", not " + want);
    }

    /** From the main screen: my classes (课程), the class's row, its detail. */
    public static void detail(AppDriver app, Store.Rec course) {
        app.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000)
                .runUntil(() -> AppDriver.find(screen(app), course.s("resourceName")) != null, 5000);
        AppDriver.tapText(screen(app), course.s("resourceName"));
        app.runUntil(CourseDetailActivityLv1.class, 3000).runUntil(() -> AppDriver.find(screen(app), course.s("resourceName")) != null, 5000);
    }

    /**
     * A student joins a free class by its code, as the teacher's QR screen of the class shows it (RZ and its id): he
     * types it into his scanner's key box (the home tab's top icon), is enrolled and lands on the class's detail.
     */
    public static void enrol(Store.Rec course, Store.Rec student) {
        if (backend.LearningEndpoints.price(course) > 0) throw new IllegalArgumentException("a priced class is bought on the payment screens");
        Session.as(student, app -> {
            typeCode(app, course);
            // enrolled, he lands on the class's detail
            app.runUntil(CourseDetailActivityLv1.class, 5000);
            if (!enrolled(course, student)) throw new IllegalStateException("not enrolled: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
    }

    /** From a student's main screen: his scanner (the 学堂 tab's top icon), the class's code typed into its key box. */
    public static void typeCode(AppDriver app, Store.Rec course) {
        app.click(R.id.ll_school).click(R.id.ll_qrcode).runUntil(ZXingScanActivity.class, 3000);
        app.type(R.id.et_key, "RZ" + BinaryCenversionUtil.getThretySix(course.n("resourceId"))).click(R.id.iv_search);
    }

    public static boolean enrolled(Store.Rec course, Store.Rec student) {
        for (Store.Rec s : Backend.STORE.where("course_students", "resourceId", course.s("resourceId"))) {
            if (s.s("userId").equals(student.s("userId"))) return true;
        }
        return false;
    }

    private static View screen(AppDriver app) {
        return app.current.getWindow().getDecorView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
