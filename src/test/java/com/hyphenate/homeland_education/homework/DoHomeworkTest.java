/*
 * Robolectric tests of doing homework. Each test writes its users, course, enrolments and lessons
 * straight into the backend store through Family and ClassSteps, then logs each role in turn and
 * drives the screens through the Classes steps, which begin and end on the main screen. Checks
 * read the screen and Backend.STORE records, and the store's records are polled because saving
 * goes through the backend asynchronously. The small static helpers at the end are also used by
 * Classes, for reading a field's text and for writing a deadline relative to now.
 */
package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.ehetu_parent.ui.MyHomeWorkDetailActivity;
import com.hyphenate.ehetu_student.ui.FinishHomeWorkActivity;
import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 46: a student (or a parent in a parents' class) does and hands in homework and sees how it was graded. */
@RunWith(RobolectricTestRunner.class)
public class DoHomeworkTest {

    /**
     * Covers the course's own 作业 list: the status icon goes from unread to awaiting grading, and
     * the answer screen swaps its input for the waiting bar.
     */
    @Test
    public void aStudentOpensHomeworkFromHisCourseListAndHandsInHisAnswer() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec me = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, me);
        Store.Rec hw = Classes.homework(Session.login(Session.TEACHER, teacher), course, "背诵第一课");
        AppDriver app = Session.login(Session.STUDENT, me);
        ZuoYeListActivity list = Classes.homeworkList(app, course);
        // The list fills after a load, so the test waits for rows before taking row 0.
        app.runUntil(() -> !Screens.rows(app, R.id.recycler_view).isEmpty(), 3000);
        // The add button that Classes.homework clicks for the teacher is hidden from a student.
        assertEquals(View.GONE, list.findViewById(R.id.ll_right).getVisibility());
        View row = Screens.rows(app, R.id.recycler_view).get(0);
        assertTrue(Screens.texts(row).contains("背诵第一课"));
        // iv_delete holds the status icon: weidu_red before any answer, daipiyue once an answer
        // waits for grading.
        assertEquals(R.drawable.weidu_red, drawn(row.findViewById(R.id.iv_delete)));

        Screens.tap(app, row, R.id.ll_container);
        app.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000).runUntil(() -> !text(app, R.id.tv_teacher_content).isEmpty(), 3000);
        assertEquals("背诵第一课", text(app, R.id.tv_teacher_content));
        assertEquals("王老师", text(app, R.id.tv_teachername));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        // The wait polls the store, not the screen, because the answer exists only once the
        // backend has saved it.
        app.type(R.id.et_content, "床前明月光").click(R.id.bt_publish)
                .runUntil(() -> !Backend.STORE.where("homework_done", "homeworkId", hw.n("homeworkId")).isEmpty(), 3000);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        List<Store.Rec> done = Backend.STORE.where("homework_done", "homeworkId", hw.n("homeworkId"));
        assertEquals(1, done.size());
        assertEquals("床前明月光", done.get(0).s("doneText"));
        // The answer's creator is the logged-in student's id, not the teacher's.
        assertEquals(me.n("userId"), done.get(0).n("createUser"));
        // the list now marks it as waiting for the teacher, and the homework shows the answer
        app.current = list;
        // The icon changes only after the list reloads, so this polls until daipiyue appears.
        app.runUntil(() -> drawn(Screens.rows(app, R.id.recycler_view).get(0).findViewById(R.id.iv_delete)) == R.drawable.daipiyue, 3000);
        row = Screens.rows(app, R.id.recycler_view).get(0);
        assertEquals(R.drawable.daipiyue, drawn(row.findViewById(R.id.iv_delete)));
        Screens.tap(app, row, R.id.ll_container);
        app.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000).runUntil(() -> !text(app, R.id.tv_student_content).isEmpty(), 3000);
        assertEquals("床前明月光", text(app, R.id.tv_student_content));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_bottom_daipiyue).getVisibility());
    }

    /**
     * Two homeworks are graded differently: level 2 (B) and level 10 (redo). Only the redo one
     * accepts a new answer.
     */
    @Test
    public void aStudentSeesHisGradeAndHandsInAgainOnlyWhenToldToRedo() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec me = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, me);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        Store.Rec graded = Classes.homework(t, course, "写一篇日记");
        Store.Rec redo = Classes.homework(t, course, "抄写生字");
        AppDriver mine = Session.login(Session.STUDENT, me);
        Store.Rec answered = Classes.answer(mine, course, graded, "今天下雨了");
        Store.Rec first = Classes.answer(mine, course, redo, "字字字");
        // A fresh teacher login is needed before grading, since the driver last used was the
        // student's.
        t = Session.login(Session.TEACHER, teacher);
        Classes.grade(t, course, answered, 2);
        Classes.grade(t, course, first, 10);
        AppDriver app = Session.login(Session.STUDENT, me);

        Classes.openAnswer(app, course, graded);
        // The grading box appears after the answer loads, so its visibility is awaited.
        app.runUntil(() -> app.current.findViewById(R.id.ll_piyue_container).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_piyue_container).getVisibility());
        // Level 2 was checked as rb_b in Classes.grade and shows here as zuoye_b.
        assertEquals(R.drawable.zuoye_b, drawn(app.current.findViewById(R.id.iv_piyue_result)));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        // A graded, non-redo answer shows neither the input nor the bottom bar.
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_bottom).getVisibility());

        app.back(MainActivityLv1.class);
        Classes.openAnswer(app, course, redo);
        app.runUntil(() -> app.current.findViewById(R.id.ll_student_answer).getVisibility() == View.VISIBLE, 3000);
        assertEquals(R.drawable.zuoye_redo, drawn(app.current.findViewById(R.id.iv_piyue_result)));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        // The wait polls the earlier record's own text. The resubmission must change that same
        // homework_done record rather than add a second one.
        app.type(R.id.et_content, "字字字字字").click(R.id.bt_publish).runUntil(() -> "字字字字字".equals(first.s("doneText")), 3000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("字字字字字", first.s("doneText"));
        // Resending resets approveState to 0, so the answer waits for grading again.
        assertEquals(0, first.n("approveState"));
    }

    /**
     * The older student screens are reached through the lesson's sheet in the timetable. The
     * lesson is scheduled first because the timetable lists lessons from today on.
     */
    @Test
    public void aStudentHandsInHomeworkOfTheOldScreensBeforeItsDeadlineAndReadsItBack() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec me = Family.user(Session.STUDENT, "李雷");
        ClassSteps.enrol(course, me);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课", 0);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        Classes.schedule(t, course, lesson);
        Store.Rec open = Classes.homework(t, course, lesson, "朗读课文");
        Store.Rec closed = Classes.homework(t, course, lesson, "预习课文");
        // The closed homework's deadline is moved an hour into the past directly in the store.
        Classes.deadlinePassed(closed, 60);
        AppDriver app = Session.login(Session.STUDENT, me);

        // each from the lesson's sheet in the timetable
        Classes.fromSheet(app, lesson, closed.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity_S.class, 3000).runUntil(() -> !text(app, R.id.tv_content).isEmpty(), 3000);
        // On a passed deadline the button only shows a toast and no answer form opens.
        app.click(R.id.bt_commit_homework);
        assertEquals("截止日期已经到了,不能交作业", ShadowToast.getTextOfLatestToast());

        app.back(MainActivityLv1.class);
        Classes.fromSheet(app, lesson, open.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity_S.class, 3000).runUntil(() -> !text(app, R.id.tv_content).isEmpty(), 3000);
        assertEquals("朗读课文", text(app, R.id.tv_content));
        assertEquals("交作业", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(FinishHomeWorkActivity.class, 3000);
        // This older answer form sends with the title bar's right button, not bt_publish.
        app.type(R.id.et_content, "读了三遍").click(R.id.tv_title_right).runUntil(() -> "交作业成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("交作业成功", ShadowToast.getTextOfLatestToast());
        // Exactly one answer exists for the open homework, so get(0) is the student's.
        Store.Rec done = Backend.STORE.where("homework_done", "homeworkId", open.n("homeworkId")).get(0);
        assertEquals("读了三遍", done.s("doneText"));

        app.back(MainActivityLv1.class);
        Classes.fromSheet(app, lesson, open.s("homeworkTitle"));
        // Once an answer exists, the button text changes to start with 未审阅. Waiting on it ensures
        // the detail has reloaded.
        app.runUntil(HomeWorkDetailActivity_S.class, 3000).runUntil(() -> text(app, R.id.bt_commit_homework).startsWith("未审阅"), 3000);
        assertEquals("未审阅 查看详情", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(MyHomeWorkDetailActivity.class, 3000);
        assertEquals("未审阅作业", text(app, R.id.tv_tips));
        assertEquals("读了三遍", text(app, R.id.tv_content));

        // past the deadline, once both answers (the homework's, his answer) are in, the button still leads to his answer
        Classes.deadlinePassed(open, 1);
        // With the deadline now passed but the answer already in, the button must still open the
        // answer rather than refuse.
        app.back(MainActivityLv1.class);
        Classes.fromSheet(app, lesson, open.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity_S.class, 3000)
                .runUntil(() -> !text(app, R.id.tv_content).isEmpty() && text(app, R.id.bt_commit_homework).startsWith("未审阅"), 3000);
        assertEquals("未审阅 查看详情", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(MyHomeWorkDetailActivity.class, 3000);
    }

    /**
     * A parent picks his child on the home tab and reads the graded answer from the child's
     * timetable.
     */
    @Test
    public void aParentSeesHowHisChildsHomeworkWasGraded() {
        Store.Rec teacher = Family.user(Session.TEACHER, "王老师");
        Store.Rec child = Family.user(Session.STUDENT, "小明");
        Store.Rec parent = Family.user(Session.PARENT, "小明爸爸");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        ClassSteps.enrol(course, child);
        // The link is what makes the child appear in the parent's child switcher.
        Family.link(parent, child);
        Store.Rec lesson = ClassSteps.lesson(course, "第一课", 0);
        AppDriver t = Session.login(Session.TEACHER, teacher);
        Classes.schedule(t, course, lesson);
        Store.Rec hw = Classes.homework(t, course, lesson, "朗读课文");
        Store.Rec answer = Classes.answer(Session.login(Session.STUDENT, child), course, hw, "读了三遍");
        // Level 1 checks rb_a and is read back below as "A".
        Classes.grade(Session.login(Session.TEACHER, teacher), course, answer, 1);
        AppDriver app = Family.login(Session.PARENT, parent);

        // the child chosen on the home tab's title, then the homework from the lesson's sheet in his timetable
        Classes.chooseChild(app, child);
        // Classes.chooseChild returns only after UserManager's TEMP_STU_ID equals the child's id,
        // so the timetable is the child's.
        Classes.fromSheet(app, lesson, hw.s("homeworkTitle"));
        app.runUntil(HomeWorkDetailActivity_S.class, 3000).runUntil(() -> text(app, R.id.bt_commit_homework).startsWith("已审阅"), 3000);
        // the detail is his child's (the answer detail it opens names "孩子作业详情" only when a child's id is handed
        // on, which only the unhosted child-homework lists do)
        assertEquals("小明的作业", text(app, R.id.tv_title_middle));
        assertEquals("已审阅 查看详情", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(MyHomeWorkDetailActivity.class, 3000);
        assertEquals("A", text(app, R.id.tv_comment_level));
        assertEquals("读了三遍", text(app, R.id.tv_content));
        // The redo button stays hidden because the grade is A, not redo.
        assertEquals(View.GONE, app.current.findViewById(R.id.bt_redo).getVisibility());
    }

    /**
     * Returns the resource id the ImageView's drawable was built from, read through its
     * Robolectric shadow, for comparing with R.drawable ids. The view must be an ImageView.
     */
    static int drawn(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the text of a TextView on the driver's current activity. An empty string means the
     * field is still empty or not yet loaded.
     */
    static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /**
     * Formats now plus the given minutes at minute precision in the default time zone. Negative
     * counts give past times: at 10:30:45, minutesFromNow(-1) gives the same day at 10:29. The
     * long factor keeps large counts from overflowing int.
     */
    static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }
}
