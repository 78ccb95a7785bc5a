package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 37: my classes and a class's detail; a student quits a class, its teacher ends it. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesTest {

    @Test
    public void aStudentOpensMyClassesSeesTheLessonsAndQuitsTheClass() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13700000001", "secret1", "王老师");
        Store.Rec course = ClassSteps.course(teacher, "初二数学提高班", 0);
        ClassSteps.lesson(course, "第一课 有理数", 0);
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = s.app;

        app.click(R.id.ll_kecheng).runUntil(CourseListActivityLv1.class, 3000).run(1000);
        Classes.clickText(app, "初二数学提高班");
        app.runUntil(CourseDetailActivityLv1.class, 3000).run(1000);
        assertNotNull(Classes.text(app, "第一课 有理数"));
        assertNotNull("a student's lesson not yet started", Classes.text(app, "未开课"));

        app.click(R.id.ll_likai);
        Classes.confirm(app);
        app.run(1000);
        assertEquals("退出成功", Classes.toast());
        assertTrue(app.current.isFinishing());
        assertFalse(ClassSteps.enrolled(course, s.user));
    }

    @Test
    public void theTeacherEndsTheClassFromItsMenuAndAnotherTeacherCannotOpenIt() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "周末英语班", 0);
        AppDriver app = t.app;
        // as a row of the teacher's classes opens it
        app.start(new android.content.Intent(app.current, CourseDetailActivityLv1.class).putExtra("resourceId", (long) course.n("resourceId")));
        app.run(1000);

        app.click(R.id.ll_right);
        Classes.clickInPopup(app, R.id.ll_jieke);
        Classes.confirm(app);
        app.run(1000);
        assertEquals("结课成功", Classes.toast());
        assertEquals(1, course.n("state"));

        // a class of someone else: the screen refuses to show it
        Store.Rec other = Session.account(Session.TEACHER, "13700000002", "secret1", "李老师");
        Store.Rec notMine = ClassSteps.course(other, "别人的班级", 0);
        app.start(new android.content.Intent(app.current, CourseDetailActivityLv1.class).putExtra("resourceId", (long) notMine.n("resourceId")));
        app.run(1000);
        assertTrue(app.current.isFinishing());
    }
}
