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

    @Test
    public void aStudentOpensHomeworkFromHisCourseListAndHandsInHisAnswer() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13800001111", "secret1", "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec hw = Classes.homework(course, 0, "背诵第一课");
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = s.app;
        app.start(Screens.intent(ZuoYeListActivity.class).putExtra("resourceId", course.n("resourceId")))
                .runUntil(() -> !Screens.rows(app, R.id.recycler_view).isEmpty(), 3000);
        ZuoYeListActivity list = (ZuoYeListActivity) app.current;
        assertEquals(View.GONE, list.findViewById(R.id.ll_right).getVisibility());
        View row = Screens.rows(app, R.id.recycler_view).get(0);
        assertTrue(Screens.texts(row).contains("背诵第一课"));
        assertEquals(R.drawable.weidu_red, drawn(row.findViewById(R.id.iv_delete)));

        Screens.tap(app, row, R.id.ll_container);
        app.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000).runUntil(() -> !text(app, R.id.tv_teacher_content).isEmpty(), 3000);
        assertEquals("背诵第一课", text(app, R.id.tv_teacher_content));
        assertEquals("王老师", text(app, R.id.tv_teachername));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        app.type(R.id.et_content, "床前明月光").click(R.id.bt_publish).runUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        List<Store.Rec> done = Backend.STORE.where("homework_done", "homeworkId", hw.n("homeworkId"));
        assertEquals(1, done.size());
        assertEquals("床前明月光", done.get(0).s("doneText"));
        assertEquals(s.user.n("userId"), done.get(0).n("createUser"));
        // the list now marks it as waiting for the teacher, and the homework shows the answer
        app.current = list;
        app.runUntil(() -> drawn(Screens.rows(app, R.id.recycler_view).get(0).findViewById(R.id.iv_delete)) == R.drawable.daipiyue, 3000);
        row = Screens.rows(app, R.id.recycler_view).get(0);
        assertEquals(R.drawable.daipiyue, drawn(row.findViewById(R.id.iv_delete)));
        Screens.tap(app, row, R.id.ll_container);
        app.runUntil(AddZuoYeHuiDaActivityLv1.class, 3000).runUntil(() -> !text(app, R.id.tv_student_content).isEmpty(), 3000);
        assertEquals("床前明月光", text(app, R.id.tv_student_content));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_bottom_daipiyue).getVisibility());
    }

    @Test
    public void aStudentSeesHisGradeAndHandsInAgainOnlyWhenToldToRedo() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13800001112", "secret1", "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec graded = Classes.homework(course, 0, "写一篇日记");
        Store.Rec redo = Classes.homework(course, 0, "抄写生字");
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        Classes.grade(Classes.answer(graded, s.user, "今天下雨了"), 2);
        Store.Rec first = Classes.answer(redo, s.user, "字字字");
        Classes.grade(first, 10);
        AppDriver app = s.app;

        app.start(Screens.intent(AddZuoYeHuiDaActivityLv1.class).putExtra("homeworkId", graded.n("homeworkId")).putExtra("objType", 2))
                .runUntil(() -> app.current.findViewById(R.id.ll_piyue_container).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_piyue_container).getVisibility());
        assertEquals(R.drawable.zuoye_b, drawn(app.current.findViewById(R.id.iv_piyue_result)));
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_bottom).getVisibility());

        app.start(Screens.intent(AddZuoYeHuiDaActivityLv1.class).putExtra("homeworkId", redo.n("homeworkId")).putExtra("objType", 2))
                .runUntil(() -> app.current.findViewById(R.id.ll_student_answer).getVisibility() == View.VISIBLE, 3000);
        assertEquals(R.drawable.zuoye_redo, drawn(app.current.findViewById(R.id.iv_piyue_result)));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_student_answer).getVisibility());
        app.type(R.id.et_content, "字字字字字").click(R.id.bt_publish).runUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("字字字字字", first.s("doneText"));
        assertEquals(0, first.n("approveState"));
    }

    @Test
    public void aStudentHandsInHomeworkOfTheOldScreensBeforeItsDeadlineAndReadsItBack() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13800001113", "secret1", "王老师");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        Store.Rec open = Classes.homework(course, "朗读课文", minutesFromNow(60));
        Store.Rec closed = Classes.homework(course, "预习课文", minutesFromNow(-60));
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = s.app;

        app.start(Screens.intent(HomeWorkDetailActivity_S.class).putExtra("homeworkId", closed.n("homeworkId"))).runUntil(() -> !text(app, R.id.tv_content).isEmpty(), 3000);
        app.click(R.id.bt_commit_homework);
        assertEquals("截止日期已经到了,不能交作业", ShadowToast.getTextOfLatestToast());

        app.start(Screens.intent(HomeWorkDetailActivity_S.class).putExtra("homeworkId", open.n("homeworkId"))).runUntil(() -> !text(app, R.id.tv_content).isEmpty(), 3000);
        assertEquals("朗读课文", text(app, R.id.tv_content));
        assertEquals("交作业", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(FinishHomeWorkActivity.class, 3000);
        app.type(R.id.et_content, "读了三遍").click(R.id.tv_title_right).runUntil(() -> "交作业成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("交作业成功", ShadowToast.getTextOfLatestToast());
        Store.Rec done = Backend.STORE.where("homework_done", "homeworkId", open.n("homeworkId")).get(0);
        assertEquals("读了三遍", done.s("doneText"));

        app.start(Screens.intent(HomeWorkDetailActivity_S.class).putExtra("homeworkId", open.n("homeworkId"))).runUntil(() -> text(app, R.id.bt_commit_homework).startsWith("未审阅"), 3000);
        assertEquals("未审阅 查看详情", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(MyHomeWorkDetailActivity.class, 3000);
        assertEquals("未审阅作业", text(app, R.id.tv_tips));
        assertEquals("读了三遍", text(app, R.id.tv_content));
    }

    @Test
    public void aParentSeesHowHisChildsHomeworkWasGraded() {
        Store.Rec teacher = Session.account(Session.TEACHER, "13800001114", "secret1", "王老师");
        Store.Rec child = Session.account(Session.STUDENT, "13600001114", "secret1", "小明");
        Store.Rec course = ClassSteps.course(teacher, "三年级语文", 0);
        ClassSteps.enrol(course, child);
        Store.Rec hw = Classes.homework(course, "朗读课文", minutesFromNow(60));
        Classes.grade(Classes.answer(hw, child, "读了三遍"), 1);
        Session p = Session.loggedIn(Session.PARENT);
        AppDriver app = p.app;
        Family.link(p.user, child);

        app.start(Screens.intent(HomeWorkDetailActivity_S.class).putExtra("homeworkId", hw.n("homeworkId"))
                .putExtra("stuId", child.n("userId"))).runUntil(() -> text(app, R.id.bt_commit_homework).startsWith("已审阅"), 3000);
        assertEquals("已审阅 查看详情", text(app, R.id.bt_commit_homework));
        app.click(R.id.bt_commit_homework).runUntil(MyHomeWorkDetailActivity.class, 3000);
        assertEquals("孩子作业详情", text(app, R.id.tv_title_middle));
        assertEquals("A", text(app, R.id.tv_comment_level));
        assertEquals("读了三遍", text(app, R.id.tv_content));
        assertEquals(View.GONE, app.current.findViewById(R.id.bt_redo).getVisibility());
    }

    static int drawn(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }
}
