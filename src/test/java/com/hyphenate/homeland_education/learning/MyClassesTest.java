package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 37: my classes and a class's detail with its lessons and their homework; a student quits a class, its teacher ends it. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesTest {

    /** From the home tab: my classes, then the class's detail with its lessons. */
    private static void openClass(AppDriver app, String name, String lesson) {
        app.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000).runUntil(() -> app.text(name) != null, 5000);
        Classes.clickText(app, name);
        app.runUntil(() -> app.current instanceof CourseDetailActivityLv1 && app.text(lesson) != null, 5000);
    }

    private static android.view.View lesson(AppDriver app, String title) {
        return AppDriver.row(app.current.getWindow().getDecorView(), title);
    }

    @Test
    public void aStudentOpensMyClassesSeesTheLessonsAndTheirHomeworkAndQuitsTheClass() {
        Store.Rec student = Session.account(Session.STUDENT, Session.phone(), Session.PASSWORD, "小军");
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "初二数学提高班", 0);
        ClassSteps.lesson(course, "第一课 有理数", 0);
        ClassSteps.enrol(course, student);
        // the teacher, logged in again, assigns homework from the lesson's row; the row then counts it
        AppDriver tapp = Session.login(Session.TEACHER, t.user);
        openClass(tapp, "初二数学提高班", "第一课 有理数");
        AppDriver.tap(lesson(tapp, "第一课 有理数").findViewById(R.id.ll_zuoye));
        tapp.runUntil(AddZuoYeActivityLv1.class, 3000).type(R.id.et_content, "练习册第三页").click(R.id.bt_publish);
        tapp.runUntil(() -> tapp.current.isFinishing(), 5000);
        tapp.current = tapp.visited.get(tapp.visited.size() - 2);
        tapp.runUntil(() -> "1".equals(count(tapp, "第一课 有理数")), 5000);
        assertEquals("1", count(tapp, "第一课 有理数"));

        AppDriver app = Session.login(Session.STUDENT, student);
        openClass(app, "初二数学提高班", "第一课 有理数");
        assertNotNull("a student's lesson not yet started", Classes.text(app, "未开课"));
        assertEquals("1", count(app, "第一课 有理数"));
        AppDriver.tap(lesson(app, "第一课 有理数").findViewById(R.id.ll_zuoye));
        app.runUntil(ZuoYeListActivity.class, 3000).runUntil(() -> app.texts().toString().contains("练习册第三页"), 5000);
        assertTrue(app.texts().toString().contains("练习册第三页"));
        app.current.finish();
        app.current = app.visited.get(app.visited.size() - 2);

        app.click(R.id.ll_likai);
        Classes.confirm(app);
        app.run(1000);
        assertEquals("退出成功", Classes.toast());
        assertTrue(app.current.isFinishing());
        assertFalse(ClassSteps.enrolled(course, student));
    }

    private static String count(AppDriver app, String lesson) {
        return ((android.widget.TextView) lesson(app, lesson).findViewById(R.id.tv_zuoye_count)).getText().toString();
    }

    @Test
    public void theTeacherEndsTheClassFromItsMenuAndAnotherTeacherCannotOpenIt() {
        // a class of another teacher
        Store.Rec other = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "李老师");
        Store.Rec notMine = ClassSteps.course(other, "别人的班级", 0);
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "周末英语班", 0);
        AppDriver app = t.app;
        ClassSteps.detail(app, course);

        app.click(R.id.ll_right);
        Classes.clickInPopup(app, R.id.ll_jieke);
        Classes.confirm(app);
        app.run(1000);
        assertEquals("结课成功", Classes.toast());
        assertEquals(1, course.n("state"));

        // a class of someone else: the screen refuses to show it. No screen opens it for him (his scanner opens only
        // his own classes), so it opens as the class's shared link (H5OpenConfig's /resource/8) opens it
        app.start(new android.content.Intent(app.current, CourseDetailActivityLv1.class).putExtra("resourceId", (long) notMine.n("resourceId")));
        app.run(1000);
        assertTrue(app.current.isFinishing());
    }
}
