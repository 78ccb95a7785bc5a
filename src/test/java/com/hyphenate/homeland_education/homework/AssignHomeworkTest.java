package com.hyphenate.homeland_education.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeListActivity;
import com.hyphenate.homeland_education.ui.lv2.StudentCourseHomeWorkActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 45: a teacher assigns homework to a course (its lessons) or to one student of it. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkTest {

    @Before
    public void newProcess() {
        Screens.freshEventBus();
    }

    @Test
    public void aTeacherAssignsTextHomeworkToHisCourseFromItsHomeworkList() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = Classes.course(t.user, "三年级语文");
        AppDriver app = t.app;
        app.start(Screens.intent(ZuoYeListActivity.class).putExtra("resourceId", course.n("resourceId"))).run(800);
        ZuoYeListActivity list = (ZuoYeListActivity) app.current;
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        app.type(R.id.et_content, "背诵第一课").click(R.id.bt_publish).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current.isFinishing());
        List<Store.Rec> kept = Backend.STORE.where("homeworks", "createUser", t.user.n("userId"));
        assertEquals(1, kept.size());
        assertEquals("背诵第一课", kept.get(0).s("homeworkContet"));
        assertEquals(course.n("resourceId") + "_0", kept.get(0).s("ids"));
        app.current = list;
        List<View> rows = Screens.rows(app, R.id.recycler_view);
        assertEquals(1, rows.size());
        assertTrue(Screens.texts(rows.get(0)).contains("背诵第一课"));
    }

    @Test
    public void emptyHomeworkIsNotSentAndHomeworkForACourseTheServerDoesNotKnowIsRefused() {
        Session t = Session.loggedIn(Session.TEACHER);
        AppDriver app = t.app;
        app.start(Screens.intent(AddZuoYeActivityLv1.class).putExtra("resourceId", 999999)).run(300);
        app.click(R.id.bt_publish).run(500);
        assertEquals("您未填写任何数据", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_content, "预习第二课").click(R.id.bt_publish).run(1500);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current.isFinishing());
        assertTrue(Backend.STORE.where("homeworks", "createUser", t.user.n("userId")).isEmpty());
    }

    @Test
    public void aTeacherAssignsHomeworkToOneStudentOfHisCourseAndTakesItBack() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = Classes.course(t.user, "初二数学");
        Store.Rec student = Session.account(Session.STUDENT, "13700002222", "secret1", "李同学");
        Store.Rec other = Session.account(Session.STUDENT, "13700003333", "secret1", "赵同学");
        Classes.join(course, student);
        Classes.join(course, other);
        AppDriver app = t.app;
        app.start(Screens.intent(StudentCourseHomeWorkActivity.class)
                .putExtra("resourceId", course.n("resourceId")).putExtra("studentId", student.n("userId"))).run(800);
        StudentCourseHomeWorkActivity list = (StudentCourseHomeWorkActivity) app.current;
        app.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        app.type(R.id.et_content, "订正错题").click(R.id.bt_publish).run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Store.Rec kept = Backend.STORE.find("homeworks", "homeworkContet", "订正错题");
        assertEquals(student.n("userId"), kept.n("stuId"));
        app.current = list;
        List<View> rows = Screens.rows(app, R.id.recyclerView);
        assertEquals(1, rows.size());
        // the other student of the course does not get it
        app.start(Screens.intent(StudentCourseHomeWorkActivity.class)
                .putExtra("resourceId", course.n("resourceId")).putExtra("studentId", other.n("userId"))).run(800);
        assertTrue(Screens.rows(app, R.id.recyclerView).isEmpty());

        app.current = list;
        Screens.tap(app, rows.get(0), R.id.iv_delete);
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        app.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.STORE.find("homeworks", "homeworkContet", "订正错题"));
    }
}
