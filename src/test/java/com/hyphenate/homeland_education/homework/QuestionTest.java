/*
 * Drives questions about a lesson through the app under Robolectric. A student asks from the
 * lesson's row, the class's teacher answers, and the asker either reads the answer or deletes his
 * question; an older timetable path is checked as well. Each test first sets up a teacher, a class
 * with a lesson and an enrolled student, then logs users in and works their screens through the
 * Screens helpers. Results are checked in the backend store's problems table, where an answer is a
 * record whose problrmPid holds the question's problemId. The private openQuestion helper reaches
 * a question's screen from the main screen, for both the teacher and the asker.
 */
package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.AddAskActivity;
import com.hyphenate.homeland_education.ui.HaveAskDetailActivity;
import com.hyphenate.homeland_education.ui.lv1.AddTiWenHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.TiWenListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 48: a student asks about a lesson of his course; the teacher answers; the asker reads the answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void newProcess() {
    }

    @Test
    public void aStudentAsksAQuestionAboutALessonFromItsRowAndFindsItInItsQuestionList() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        Store.Rec me = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, me);
        AppDriver app = Session.login(Session.STUDENT, me);
        // the lesson has no question yet: its row's 提问 opens the form
        Classes.lessonTile(app, course, lesson, R.id.ll_tiwen);
        // The question form reuses the homework-setting screen, so the checks below rely on its
        // title and on its deadline chooser being hidden.
        app.runUntil(AddZuoYeActivityLv1.class, 3000);
        assertEquals("提问", DoHomeworkTest.text(app, R.id.tv_title_middle));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_choose_deadline).getVisibility());
        // Publishing with nothing typed is refused by a toast.
        app.click(R.id.bt_publish);
        assertEquals("您未填写任何数据", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, "“疑是地上霜”的霜是什么意思?").click(R.id.bt_publish).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The question is looked up in the store by its exact text.
        Store.Rec kept = Backend.STORE.find("problems", "problemContent", "“疑是地上霜”的霜是什么意思?");
        // The stored question is addressed to the class through its resourceId in toUser, tied to
        // the lesson by its catalogueId in t2, and owned by the asking student through createUser.
        assertEquals(course.n("resourceId"), kept.n("toUser"));
        assertEquals(lesson.s("catalogueId"), kept.s("t2"));
        assertEquals(me.n("userId"), kept.n("createUser"));
        // the row's 提问 now opens the lesson's question list
        app.back(com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
        // With one question on the lesson, the tile's 提问 now leads to the question list instead of
        // the form.
        Classes.lessonTile(app, course, lesson, R.id.ll_tiwen);
        app.runUntil(TiWenListActivity.class, 3000).run(300);
        List<View> rows = Screens.rows(app, R.id.recyclerview);
        // The list has exactly one row, and its texts include both the asker's full name and the
        // class name.
        assertEquals(1, rows.size());
        assertTrue(Screens.texts(rows.get(0)).contains(me.s("fullName")));
        assertTrue(Screens.texts(rows.get(0)).contains("三年级语文"));
    }

    @Test
    public void theTeacherAnswersAQuestionOfHisCourseAndTheAskerReadsTheAnswer() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec asker = Family.user(Session.STUDENT, "李雷");
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        ClassSteps.enrol(course, asker);
        // The question is made through the student's session, so it carries him as asker.
        Store.Rec q = Classes.question(Session.login(Session.STUDENT, asker), course, lesson, "霜是什么意思?");
        AppDriver app = Session.login(Session.TEACHER, teacher);
        Classes.questionList(app, course);
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_right).getVisibility());
        Screens.tap(app, Screens.rows(app, R.id.recyclerview).get(0), R.id.rl_container);
        app.runUntil(AddTiWenHuiDaActivityLv1.class, 3000).run(800);
        assertEquals("霜是什么意思?", DoHomeworkTest.text(app, R.id.tv_teacher_content));
        assertEquals("李雷", DoHomeworkTest.text(app, R.id.tv_questioner_name));
        // The teacher can answer but not delete: iv_right, which the asker taps to delete his
        // question in the next test, is hidden, and the answer box is shown.
        assertEquals(View.GONE, app.current.findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        app.type(R.id.et_content, "霜是水汽遇冷凝成的白色冰晶").click(R.id.bt_publish).run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The answer is stored as its own problems record, found by its problrmPid field holding
        // the question's problemId.
        Store.Rec answer = Backend.STORE.find("problems", "problrmPid", q.n("problemId"));
        assertEquals("霜是水汽遇冷凝成的白色冰晶", answer.s("problemContent"));

        // The asker logs in again and opens the same question through openQuestion.
        app = Session.login(Session.STUDENT, asker);
        openQuestion(app, course);
        // Once the question is answered, the asker sees the answer with the teacher's full name,
        // and no answer box of his own.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer_container).getVisibility());
        assertEquals("霜是水汽遇冷凝成的白色冰晶", DoHomeworkTest.text(app, R.id.tv_student_content));
        assertEquals(teacher.s("fullName"), DoHomeworkTest.text(app, R.id.tv_answerer_name));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
    }

    @Test
    public void theAskerTakesHisQuestionBack() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        Store.Rec asker = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, asker);
        AppDriver app = Session.login(Session.STUDENT, asker);
        Store.Rec q = Classes.question(app, course, lesson, "霜是什么意思?");
        openQuestion(app, course);
        // The asker of an unanswered question sees iv_right, which asks for confirmation before
        // deleting.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.iv_right).getVisibility());
        app.click(R.id.iv_right);
        // The confirmation is a material dialog, and its positive button carries out the deletion.
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The question's record is gone from the store, not only from the screen.
        assertNull(Backend.STORE.find("problems", "problemId", q.n("problemId")));
    }

    @Test
    public void aTeacherAnswersAQuestionOnTheOldScreens() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课 静夜思", 0);
        Store.Rec asker = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, asker);
        // Scheduling puts the lesson in the timetable, which the older screens are reached from.
        Classes.schedule(Session.login(Session.TEACHER, teacher), course, lesson);
        AppDriver mine = Session.login(Session.STUDENT, asker);
        Store.Rec q = Classes.question(mine, course, lesson, "霜是什么意思?");
        // the old ask screen (the lesson's 提问 in the timetable, which only a student's rows show) refuses an empty question
        AppDriver.tap(Classes.timetableRow(mine, lesson).findViewById(R.id.bt_ask));
        mine.runUntil(AddAskActivity.class, 3000).click(R.id.bt_ok);
        assertEquals("提问不能为空", ShadowToast.getTextOfLatestToast());

        AppDriver app = Session.login(Session.TEACHER, teacher);
        // The teacher reaches the question from the lesson's sheet by its text and lands on the
        // older answer screen.
        Classes.fromSheet(app, lesson, q.s("problemContent"));
        app.runUntil(HaveAskDetailActivity.class, 3000).run(500);
        assertEquals("李雷", ((TextView) app.current.findViewById(R.id.tv_ask_name)).getText().toString());
        // The older screen's OK sends the typed answer, which is stored as on the newer screen: a
        // record linked to the question by problrmPid.
        app.type(R.id.et_answer, "霜是水汽遇冷凝成的白色冰晶").click(R.id.bt_ok).run(1200);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        assertEquals("霜是水汽遇冷凝成的白色冰晶", Backend.STORE.find("problems", "problrmPid", q.n("problemId")).s("problemContent"));
        // After answering, the answer text is also shown on the screen itself.
        assertTrue(app.texts().contains("霜是水汽遇冷凝成的白色冰晶"));
    }

    /** From the main screen: the class's 提问 list, the first question. */
    private static void openQuestion(AppDriver app, Store.Rec course) {
        // Relies on the wanted question being the list's first row; each test that calls this
        // makes just one question.
        Classes.questionList(app, course);
        Screens.tap(app, Screens.rows(app, R.id.recyclerview).get(0), R.id.rl_container);
        app.runUntil(AddTiWenHuiDaActivityLv1.class, 3000).run(500);
    }
}
