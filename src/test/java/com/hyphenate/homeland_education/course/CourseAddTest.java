package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.ui.AddCataLogActivity;
import com.hyphenate.homeland_education.ui.CourseAddActivity;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.CourseEditActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Job 27, CourseAddActivity: a teacher with a passed qualification who is one of a school's admins publishes a
 * course of the school and adds its first lesson. The screen is opened as the main screen's floating button's
 * dialog opens it (that button is hidden in the present code). Then he edits such a course from its detail screen's
 * menu (CourseEditActivity). What the form needs is kept on the server as it stands, since no screen a user reaches
 * makes it: a passed qualification for a stage and subject (its form, QualificationsAddActivity, opens only from the
 * unhosted ZiGeRenZhen2Activity), the school with the teacher among its admins and its classroom in use.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseAddTest {

    private static int next = 0;

    static Store.Rec insert(String table, String idField, Object... fields) {
        Store.Rec r = new Store.Rec();
        for (int i = 0; i < fields.length; i += 2) r.put((String) fields[i], fields[i + 1]);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert(table, idField, r);
        }
    }

    /** A stage of the platform's catalogue with one grade and one subject, named anew for each test. */
    static Store.Rec[] catalogue() {
        String n = String.valueOf(++next);
        Store.Rec stage = insert("catalogue", "id", "text", "学段" + n, "level", 1, "parentId", 0, "type", "");
        Store.Rec grade = insert("catalogue", "id", "text", "年级" + n, "level", 2, "parentId", stage.n("id"), "type", "");
        Store.Rec subject = insert("catalogue", "id", "text", "科目" + n, "level", 3, "parentId", stage.n("id"), "type", "");
        // a new start of the app: its catalogue cache is empty
        try {
            java.lang.reflect.Field f = MuLuShuConfig.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new Store.Rec[]{stage, grade, subject};
    }

    /**
     * The teacher's qualification for the stage and subject, as the review left it (isAuth 1 passed); no screen a user
     * reaches sends one (see above).
     */
    static void qualification(Store.Rec teacher, Store.Rec[] cat, int isAuth) {
        insert("teacher_auths", "authId", "userId", teacher.n("userId"), "teacherId", teacher.n("userId"),
                "t1", cat[0].s("id"), "t1Text", cat[0].s("text"), "t2", cat[2].s("id"), "t2Text", cat[2].s("text"), "isAuth", isAuth);
    }

    /**
     * A school (its account and record, operator data) with the teacher among its teachers as one of its admins, and a
     * classroom in use, as the school's screens and the platform's review of the classroom leave them.
     */
    static Store.Rec schoolOf(Store.Rec teacher, String name) {
        Store.Rec account = Backend.addUser(String.format("135%08d", (System.nanoTime() / 1000) % 100000000), Session.PASSWORD, -1, name);
        Store.Rec school = insert("schools", "schoolRecId", "orgid", account.n("userId"), "orgName", name, "orgType", 1,
                "orgAddress", "学府路1号", "userId", account.n("userId"));
        insert("school_teachers", "scUserId", "orgId", account.n("userId"), "userId", teacher.n("userId"), "dataState", 2,
                "adminLevel", 0, "rela_type", 0, "subCoach", 0, "createUser", teacher.n("userId"));
        insert("classrooms", "classRoomId", "userId", account.n("userId"), "classRoomName", "一号直播教室", "concrrent", 40, "state", 1);
        return school;
    }

    static void describe(AppDriver app, String html) {
        Activity form = app.current;
        app.click(R.id.ll_editor_kecheng_des).runUntil(RichEditorActivity.class, 3000);
        WebView editor = (WebView) app.current.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + android.net.Uri.encode(html));
        app.click(R.id.bt_ok);
        shadowOf(form).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(), shadowOf(app.current).getResultIntent());
        app.current = form;
        app.run(200);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * On the course form (opened as the hidden floating button's dialog opens it): title, price, the stage, its
     * subject and grade, the description, the second cover, 发布; the form goes on to the first lesson's.
     */
    static void publish(AppDriver app, Store.Rec[] cat, String school, String title, String price, String html) {
        app.start(CourseAddActivity.class)
                .runUntil(() -> AppDriver.find(Course.screen(app), cat[0].s("text")) != null && app.texts().contains(school), 5000);
        assertTrue(app.texts().contains(school));
        app.type(R.id.et_title, title).type(R.id.et_price, price);
        Course.clickText(Course.screen(app), cat[0].s("text"));
        // the first stage's lists are in already; its click asks for them again, and those answers are waited for too
        app.runUntil(() -> AppDriver.find(Course.screen(app), cat[1].s("text")) != null
                && AppDriver.find(Course.screen(app), cat[2].s("text")) != null, 5000).run(100);
        Course.clickText(Course.screen(app), cat[2].s("text"));
        Course.clickText(Course.screen(app), cat[1].s("text"));
        describe(app, html);
        AppDriver.tap(((GridView) app.current.findViewById(R.id.grid_view)).getChildAt(1).findViewById(R.id.iv_img));
        // the cover is uploaded to the file store before the course is saved
        app.click(R.id.bt_publish).runUntil(AddCataLogActivity.class, 10000);
    }

    @Test
    public void aQualifiedTeacherAddsACourseOfHisSchoolAndItsFirstLesson() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec[] cat = catalogue();
        qualification(me[0], cat, 1);
        Store.Rec school = schoolOf(me[0], "育英中学");

        publish(app, cat, "育英中学", "初二物理提高课", "20", "<p>力学与电学</p>");
        assertTrue(toast(), app.current instanceof AddCataLogActivity);

        Store.Rec course = Course.course("初二物理提高课");
        assertEquals(me[0].n("userId"), course.n("createUser"));
        assertEquals(school.s("orgid"), course.s("t2"));
        assertEquals(cat[0].n("id"), course.n("teachMaterId"));
        assertEquals(cat[2].s("id") + ",", course.s("t1"));
        assertEquals(20.0, ((Number) course.get("price")).doubleValue(), 0);
        assertEquals("<p>力学与电学</p>", course.s("t5"));
        assertTrue(course.s("pcImg").startsWith("http"));
        assertEquals(0, course.n("isShelf"));

        // its first lesson, in the school's classroom; the form wants a name, and a paid lesson a price above 0
        app.runUntil(() -> app.texts().contains("一号直播教室"), 3000);
        assertTrue(app.texts().contains("一号直播教室"));
        // the subjects come from two catalogue requests after the screen opens: the picker lists them once they are in
        app.runUntil(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(app.current, "subjectList")).isEmpty(), 3000);
        app.click(R.id.ll_subject);
        pickFirst(app);
        app.click(R.id.bt_save);
        assertEquals("直播课名称不能为空", toast());
        app.type(R.id.et_name, "第一课 力的合成");
        app.click(R.id.rb_fou).type(R.id.et_price, "0").click(R.id.bt_save);
        assertEquals("小节课价格必须大于0元", toast());
        assertNull(Backend.STORE.find("lessons", "resourceId", course.n("resourceId")));
        app.click(R.id.rb_shi);
        app.click(R.id.bt_save).runUntil(() -> "添加直播课成功".equals(toast()), 3000);
        assertTrue(app.current.isFinishing());
        Store.Rec lesson = Backend.STORE.find("lessons", "resourceId", course.n("resourceId"));
        assertEquals("第一课 力的合成", lesson.s("title"));
        assertEquals(cat[2].s("id"), lesson.s("t5"));
        assertEquals(15, lesson.n("duration"));
        assertEquals(Backend.STORE.find("classrooms", "userId", school.s("orgid")).n("classRoomId"), lesson.n("classRoomId"));
        assertEquals(0, lesson.n("startStatus"));
    }

    @Test
    public void theTeacherEditsHisCourseFromItsDetailMenu() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec[] cat = catalogue();
        qualification(me[0], cat, 1);
        Store.Rec school = schoolOf(me[0], "启明小学");
        publish(app, cat, "启明小学", "启明三年级数学", "0", "<p>简介</p>");
        Store.Rec course = Course.course("启明三年级数学");
        // its first lesson, which his timetable (the home tab's calendar: from today on) lists: its row opens its sheet,
        // whose 进入课程 opens the course's detail
        app.runUntil(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(app.current, "subjectList")).isEmpty(), 3000);
        app.click(R.id.ll_subject);
        pickFirst(app);
        app.type(R.id.et_name, "第一课 加法").click(R.id.bt_save).runUntil(() -> app.current.isFinishing(), 3000);
        for (Course.back(app); !(app.current instanceof com.hyphenate.homeland_education.ui.lv1.MainActivityLv1); Course.back(app)) app.current.finish();
        app.click(R.id.iv_calendar).runUntil(com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity.class, 3000)
                .runUntil(() -> app.texts().contains("第一课 加法"), 5000);
        Course.clickText(Course.screen(app), "第一课 加法");
        app.runUntil(() -> app.current.findViewById(R.id.bt_enter_kecheng) != null && app.current.findViewById(R.id.bt_enter_kecheng).isShown(), 5000);
        app.click(R.id.bt_enter_kecheng).runUntil(CourseDetailActivity.class, 3000)
                .runUntil(() -> app.texts().contains("启明三年级数学"), 5000);
        app.click(R.id.ll_menu);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_editor));
        app.runUntil(CourseEditActivity.class, 3000)
                .runUntil(() -> AppDriver.find(Course.screen(app), cat[0].s("text")) != null && app.texts().contains("启明小学"), 5000);
        app.type(R.id.et_title, "启明三年级数学（下）");
        app.click(R.id.bt_publish).runUntil(() -> "编辑课程成功".equals(toast()), 3000);
        assertTrue(app.current.isFinishing());
        assertEquals("启明三年级数学（下）", course.s("resourceName"));
        assertEquals(school.s("orgid"), course.s("t2"));
        assertNull(Course.course("启明三年级数学"));
    }

    static void pickFirst(AppDriver app) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        Course.clickText(d.getWindow().getDecorView(), "确定");
        app.run(100);
    }

    @Test
    public void noQualificationNoCourseAndTheFormWantsItsFieldsAndASchool() {
        Store.Rec another = Course.user(Session.TEACHER, "另一位老师");
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec[] cat = catalogue();
        // no passed qualification: the screen says so and closes
        qualification(me[0], cat, 0);
        app.start(CourseAddActivity.class).runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 5000);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂时无法发布课程,您至少要通过1项资格认证才可以发布资源", d.getContentView().getText().toString());
        AppDriver.tap(d.getActionButton(DialogAction.POSITIVE));
        assertTrue(app.current.isFinishing());

        // qualified, but in no school as its admin: the fields first, then the school
        Backend.STORE.find("teacher_auths", "userId", me[0].n("userId")).put("isAuth", 1);
        app.start(CourseAddActivity.class).runUntil(() -> AppDriver.find(Course.screen(app), cat[0].s("text")) != null
                && org.robolectric.util.ReflectionHelpers.getField(app.current, "schoolList") != null, 5000);
        app.click(R.id.bt_publish);
        assertEquals("标题不能为空", toast());
        app.type(R.id.et_title, "无校课程").type(R.id.et_price, "");
        app.click(R.id.bt_publish);
        assertEquals("价格不能为空", toast());
        app.type(R.id.et_price, "0").click(R.id.bt_publish);
        assertEquals("课程详情不能为空", toast());
        describe(app, "<p>简介</p>");
        app.click(R.id.bt_publish);
        assertEquals("请选择学校", toast());
        app.click(R.id.ll_choose_school);
        assertEquals("您未加入学校", toast());
        assertNull(Course.course("无校课程"));

        // the server keeps to the same rules: a school he is no admin of, a subject he is not qualified in
        Store.Rec other = schoolOf(another, "他校");
        assertEquals("学校未将您设为管理员,暂时不能发布课程", MembersTest.callFail("i/t/saveLiveResource.action", "t2", other.s("orgid"),
                "resourceName", "无校课程", "teachMaterId", cat[0].s("id"), "price", "0", "pcImg", "http://x/1.png", "t1", cat[2].s("id") + ",",
                "t5", "<p>简介</p>", "isSell", "0"));
        Store.Rec mine = schoolOf(me[0], "本校");
        assertEquals("您未通过该学段科目的资格认证,不能发布课程", MembersTest.callFail("i/t/saveLiveResource.action", "t2", mine.s("orgid"),
                "resourceName", "无校课程", "teachMaterId", cat[0].s("id"), "price", "0", "pcImg", "http://x/1.png", "t1", "999999,",
                "t5", "<p>简介</p>", "isSell", "0"));
        assertNull(Course.course("无校课程"));
    }
}
