package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.ZhiBoWenDaDialog;
import com.hyphenate.homeland_education.fragment.LandScapeGuanKanLiveTestFragment;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.Store;

/** Job 38: a student watches a class's live lesson (its buttons on a phone's screen) or its replay, by the status the server answers. */
@RunWith(RobolectricTestRunner.class)
public class WatchLessonTest {

    /**
     * The class's detail for a student outside the class. Every way in that the app's screens offer him (his
     * scanner, a teacher's xuetang, a class card in a chat) enrols him first, so it opens as the class's shared link
     * (H5OpenConfig's /resource/8) opens it.
     */
    private static AppDriver outsidersDetail(Session s, Store.Rec course) {
        AppDriver app = s.app;
        app.start(new Intent(app.current, CourseDetailActivityLv1.class).putExtra("resourceId", (long) course.n("resourceId")));
        return app.run(1000);
    }

    @Test
    public void aStudentInTheClassWatchesTheLiveLessonAndTheReplay() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "吴老师");
        Store.Rec course = ClassSteps.course(teacher, "高一化学", 0);
        Store.Rec live = ClassSteps.lesson(course, "第二课 元素周期表", 1);
        Store.Rec replay = ClassSteps.lesson(course, "第一课 物质的量", 4);
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = s.app;
        ClassSteps.detail(app, course);

        Classes.clickText(app, "正在上课");
        app.runUntil(GuanKanZhiBoActivity.class, 3000).run(1000);
        assertTrue(app.current instanceof GuanKanZhiBoActivity);
        assertTrue(Classes.text(app, "第二课 元素周期表") != null);
        // the room joined with the student's token the server gave for this lesson
        com.gensee.entity.InitParam joined = com.hyphenate.homeland_education.util.WatchingLivingConfig.getIns().getInitParam();
        assertEquals(live.s("studentclienttoken"), joined.getJoinPwd());
        assertTrue(live.s("studentjoinurl").endsWith("/" + joined.getNumber()));

        // under the video, the room's buttons are on the phone's screen: hand-up, questions, the tests, leaving
        Activity room = app.current;
        for (int id : new int[]{R.id.ll_jushou, R.id.ll_qiehuan_wenda, R.id.ll_zaixianceshi, R.id.ll_exit}) assertTrue(onScreen(room, id));
        app.click(R.id.ll_jushou);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_jushou_count).getVisibility());
        app.click(R.id.ll_qiehuan_wenda);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZhiBoWenDaDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        app.click(R.id.ll_zaixianceshi);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LandScapeGuanKanLiveTestFragment && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        app.click(R.id.ll_exit);
        Classes.confirm(app);
        app.runUntil(room::isFinishing, 3000);
        assertTrue(room.isFinishing());

        app.current = app.visited.get(app.visited.size() - 2);
        Classes.clickText(app, "查看录播");
        app.runUntil(PlayRecordedActivity.class, 3000).run(1000);
        assertTrue(app.current instanceof PlayRecordedActivity);
        LivingClass shown = (LivingClass) app.current.getIntent().getSerializableExtra("livingClass");
        assertEquals(replay.n("catalogueId"), shown.getCatalogueId());
        assertTrue(onScreen(app.current, R.id.pauseresumeplay) && onScreen(app.current, R.id.doc_list_btn));
        // the phone turns: the replay screen is made anew, and the old screen's player plays no more
        Activity before = app.current;
        app.turn(1000);
        assertFalse(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(before, "mVodPlayer"), "playing"));
        assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(app.current, "mVodPlayer"), "playing"));
        app.click(R.id.iv_back);
        assertTrue(app.current.isFinishing());
    }

    /** Whether the view has room on the phone's screen, where a user can see and tap it. */
    private static boolean onScreen(Activity a, int id) {
        Rect r = new Rect();
        return a.findViewById(id).getGlobalVisibleRect(r) && !r.isEmpty();
    }

    @Test
    public void aLessonNotStartedWarnsAndAStudentOutsideTheClassIsRefused() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "郑老师");
        Store.Rec course = ClassSteps.course(teacher, "初三物理", 0);
        ClassSteps.lesson(course, "第一课 浮力", 0);
        Store.Rec live = ClassSteps.lesson(course, "第二课 压强", 1);
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = outsidersDetail(s, course);

        Classes.clickText(app, "未开课");
        assertEquals("直播课尚未开始", Classes.toast());

        Classes.clickText(app, "正在上课");
        app.run(1000);
        assertEquals("您还没有报名该课程", Classes.toast());
        assertFalse(app.current instanceof GuanKanZhiBoActivity);
        assertTrue(Backend.STORE.where("attendance", "catalogueId", live.s("catalogueId")).isEmpty());
    }
}
