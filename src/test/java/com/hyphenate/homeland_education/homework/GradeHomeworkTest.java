/*
 * Drives the teacher's grading of handed-in homework through the app under Robolectric. Each test
 * first builds its users, class, homework and answers, then logs a teacher in to work on the
 * screens. The newer path goes from the class's homework list to its list of students and then to
 * the grading screen. The older path goes from the lesson's sheet in the timetable through a grid
 * of students. Results are checked on screen, through toasts and shown texts, and in the stored
 * answer record's approveState, approveLevel and approveText fields.
 */
package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;
import com.hyphenate.homeland_education.ui.StuHomeWorkDetail;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailPiGaiActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailStudentListLv1;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 47: a teacher grades the answers handed in to his homework. */
@RunWith(RobolectricTestRunner.class)
public class GradeHomeworkTest {

    @Before
    public void newProcess() {
    }

    @Test
    public void aTeacherGradesAnAnswerFromTheHomeworksListOfStudents() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec li = Family.user(Session.STUDENT, "李雷");
        Store.Rec han = Family.user(Session.STUDENT, "韩梅梅");
        ClassSteps.enrol(course, li);
        ClassSteps.enrol(course, han);
        // The homework is set through a teacher's session and the answer through the first
        // student's own session, so each record carries the user who made it; the second student
        // hands in nothing.
        Store.Rec hw = Classes.homework(Session.login(Session.TEACHER, teacher), course, "背诵第一课");
        Store.Rec answer = Classes.answer(Session.login(Session.STUDENT, li), course, hw, "床前明月光");
        // The teacher logs in again here, and this driver is the one whose screens the rest of the
        // test works on.
        AppDriver app = Session.login(Session.TEACHER, teacher);

        Classes.homeworkList(app, course);
        // Taps the container of the first row; the class has one homework, so that row is the one
        // just set.
        Screens.tap(app, Screens.rows(app, R.id.recycler_view).get(0), R.id.ll_container);
        app.runUntil(ZuoYeDetailStudentListLv1.class, 3000).run(800);
        // The student list screen is kept so the test can read it again after grading, when the
        // grading screen has been on top of it.
        ZuoYeDetailStudentListLv1 students = (ZuoYeDetailStudentListLv1) app.current;
        assertEquals("背诵第一课", DoHomeworkTest.text(app, R.id.tv_teacher_content));
        // The count covers both enrolled students, though only one handed in.
        assertEquals("(2人)", DoHomeworkTest.text(app, R.id.tv_student_counts));
        List<View> cells = Screens.rows(app, R.id.rv_student_list);
        // Each row's texts come out in view order, a status mark before the name: 待 for an answer
        // waiting to be graded, 未 for none handed in.
        assertEquals("[待, 李雷]", Screens.texts(cells.get(0)).toString());
        assertEquals("[未, 韩梅梅]", Screens.texts(cells.get(1)).toString());
        // Tapping the student who handed nothing in is answered with a toast.
        Screens.tap(app, cells.get(1), R.id.rl_container);
        assertEquals("该家长未交作业", ShadowToast.getTextOfLatestToast());

        Screens.tap(app, cells.get(0), R.id.rl_container);
        app.runUntil(ZuoYeDetailPiGaiActivityLv1.class, 3000).run(800);
        assertEquals("床前明月光", DoHomeworkTest.text(app, R.id.tv_student_content));
        assertEquals("李雷", DoHomeworkTest.text(app, R.id.tv_student_name));
        // The bottom bar with the grade choices shows because this answer is not yet graded; in
        // the second test a graded answer hides it.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_bottom).getVisibility());
        // Choosing rb_b and confirming through the title's right-hand action stores level 2, as
        // asserted below; rb_d gives 4 in the last test.
        AppDriver.check(app.current.findViewById(R.id.rb_b), true);
        app.click(R.id.tv_title_right).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // approveState 1 marks the answer as graded; the second test expects 0 for an answer still
        // waiting.
        assertEquals(1, answer.n("approveState"));
        assertEquals(2, answer.n("approveLevel"));
        // Points the driver back at the kept student list without navigating, to check that the
        // list now shows the grade letter B in place of 待.
        app.current = students;
        assertEquals("[B, 李雷]", Screens.texts(Screens.rows(app, R.id.rv_student_list).get(0)).toString());
    }

    @Test
    public void onlyTheTeacherWhoAssignedTheHomeworkGradesItAndAGradedAnswerIsShownNotRegraded() {
        Store.Rec owner = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(owner, "三年级语文", 0);
        Store.Rec li = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, li);
        AppDriver t = Session.login(Session.TEACHER, owner);
        Store.Rec hw = Classes.homework(t, course, "背诵第一课");
        Store.Rec other = Classes.homework(t, course, "抄写生字");
        AppDriver student = Session.login(Session.STUDENT, li);
        Store.Rec answer = Classes.answer(student, course, hw, "床前明月光");
        Store.Rec graded = Classes.answer(student, course, other, "字字字");
        AppDriver app = Session.login(Session.TEACHER, owner);
        // Grades the second answer with level 3 first, so it reaches the grading screen already
        // graded, while the first answer stays ungraded for the other teacher's attempt below.
        Classes.grade(app, course, graded, 3);

        // the graded answer, opened again from its homework's list of students
        Classes.openGrading(app, course, graded);
        // A graded answer hides the bar of grade choices and shows its level as a picture: level 3
        // draws zuoye_c.
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(R.drawable.zuoye_c, DoHomeworkTest.drawn(app.current.findViewById(R.id.iv_piyue_result)));

        // another teacher: no screen of his lists the class's answers, so the grading screen is started with the answer's id
        app = Session.loggedIn(Session.TEACHER).app;
        // The grading screen is given the stored answer's doneId as its extra, which is enough for
        // it to load that answer here.
        app.start(Screens.intent(ZuoYeDetailPiGaiActivityLv1.class).putExtra("doneId", answer.n("doneId"))).run(800);
        app.click(R.id.tv_title_right).run(1500);
        assertEquals("只能批阅自己布置的作业", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open and leaves the answer ungraded, with approveState
        // still 0.
        assertFalse(app.current.isFinishing());
        assertEquals(0, answer.n("approveState"));
    }

    @Test
    public void theTitleActionOnAGradedAnswerKeepsItsGrade() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec li = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, li);
        Store.Rec hw = Classes.homework(Session.login(Session.TEACHER, teacher), course, "抄写生字");
        Store.Rec answer = Classes.answer(Session.login(Session.STUDENT, li), course, hw, "字字字");
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.grade(app, course, answer, 3);

        // the graded answer opened again: its title action 完成批阅 is still shown and tapped
        Classes.openGrading(app, course, answer);
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_bottom).getVisibility());
        // The wait ends early only if the level moves away from 3, so a regrade made by the tap
        // would be seen within 3000; the assertion then requires that the level did not move.
        app.click(R.id.tv_title_right).runUntil(() -> answer.n("approveLevel") != 3, 3000);
        assertEquals(3, answer.n("approveLevel"));
    }

    @Test
    public void aTeacherGradesAnAnswerWithACommentOnTheOldScreens() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec li = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, li);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课", 0);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        // Scheduling puts the lesson in the teacher's timetable, which is where the older screens
        // are reached from; the homework is then set on that lesson.
        Classes.schedule(t, course, lesson);
        Store.Rec hw = Classes.homework(t, course, lesson, "朗读课文");
        Store.Rec answer = Classes.answer(Session.login(Session.STUDENT, li), course, hw, "读了三遍");
        AppDriver app = Session.login(Session.TEACHER, teacher);

        // the homework from its lesson's sheet in the timetable
        Classes.fromSheet(app, lesson, hw.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity.class, 3000).run(500);
        GridView grid = app.current.findViewById(R.id.grid_student);
        // The grid has a single cell, matching the one enrolled student, who answered.
        assertEquals(1, grid.getAdapter().getCount());
        AppDriver.tapItem(grid, 0);
        app.runUntil(StuHomeWorkDetail.class, 3000).run(800);
        assertEquals("读了三遍", DoHomeworkTest.text(app, R.id.tv_content));
        AppDriver.check(app.current.findViewById(R.id.rb_d), true);
        // The title action sends level d and the typed comment together; the older screen confirms
        // with its own toast text and stores level 4, with the comment in approveText.
        app.type(R.id.et_comment, "声音再大一点").click(R.id.tv_title_right).run(1500);

        assertEquals("评价作业成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, answer.n("approveLevel"));
        assertEquals("声音再大一点", answer.s("approveText"));
    }
}
