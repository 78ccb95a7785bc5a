package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.room.RtSimpleImpl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.AddVoteActivity;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** A student in the same live room, through the live-class SDK's stand-in: answers roll calls. */
    static class Student extends RtSimpleImpl {

        Student(String number) {
            InitParam p = new InitParam();
            p.setDomain("live.local");
            p.setNumber(number);
            p.setNickName("学生甲");
            p.setServiceType(ServiceType.TRAINING);
            p.setUserId(1900000001L);
            joinWithParam("", p.toRtParam());
        }

        @Override
        public Context onGetContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        protected void onVideoStart() {
        }

        @Override
        protected void onVideoEnd() {
        }

        @Override
        protected void onRelease(int reason) {
        }

        @Override
        public void onRoomRollcall(int timeout) {
            getRtSdk().roomRollcallAck(null);
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** From the main screen: my classes, the class's detail. */
    static AppDriver detail(AppDriver app, Store.Rec course) {
        ClassSteps.detail(app, course);
        return app;
    }

    @Test
    public void aTeacherTeachesALessonLiveWithChatQuestionsRollCallHandUpAndAVote() throws Exception {
        Store.Rec[] me = new Store.Rec[1];
        Course.login(Session.TEACHER, "2", me);
        Store.Rec c = Course.classWithLesson(me[0], "直播物理" + System.nanoTime(), "第一节 力");
        Store.Rec pupil = Course.user(Session.STUDENT, "学生乙");
        ClassSteps.enrol(c, pupil);
        AppDriver app = detail(Session.login(Session.TEACHER, me[0]), c);
        Course.clickText(Course.screen(app), "进入课堂");
        app.runUntil(FaBuZhiBoActivity.class, 3000).run(1000);
        FaBuZhiBoActivity room = (FaBuZhiBoActivity) app.current;
        Store.Rec lesson = Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).get(0);
        assertEquals(1, lesson.n("startStatus"));
        assertFalse(lesson.s("enterDate").isEmpty());

        Student s = new Student(lesson.s("t2"));
        app.run(500);
        ChatMsg msg = new ChatMsg();
        msg.setContent("老师好");
        s.getRtSdk().chatWithPublic(msg, null);
        s.getRtSdk().qaAddQuestion("力的单位是什么?", null);
        s.getRtSdk().qaAddQuestion("功的单位呢?", null);
        s.getRtSdk().roomHandup("", null);
        app.run(500);
        assertEquals(1, ((ListView) room.findViewById(R.id.lv_chat)).getAdapter().getCount());
        assertEquals("2", ((TextView) room.findViewById(R.id.tv_wenda_count)).getText().toString());
        assertEquals(1, room.getHandUpUserSize());

        app.click(R.id.ll_dianming).run(500);
        assertTrue(((List<?>) field(field(room, "studentAdapter"), "roomCallUserList")).contains(1900000001L));

        app.click(R.id.ll_zaixianceshi);
        Object testDialog = field(room, "zaiXianCeShiDialogFragment");
        AppDriver.tap(((android.app.Dialog) testDialog).findViewById(R.id.ll_add_test));
        app.runUntil(AddVoteActivity.class, 3000);
        app.type(R.id.et_vote_title, "力的单位").type(R.id.et_vote_options, "牛顿\n焦耳").click(R.id.bt_publish).run(500);
        Course.back(app);
        assertEquals("1", ((TextView) room.findViewById(R.id.tv_zaixian_ceshi_count)).getText().toString());
        app.click(R.id.ll_zaixianceshi);
        AppDriver.tap(((android.app.Dialog) testDialog).findViewById(R.id.ll_chakanceshi));
        app.run(300);
        android.app.Dialog list = (android.app.Dialog) field(room, "landScapeLiveFragment");
        AppDriver.tap(list.findViewById(R.id.bt_release));
        app.run(300);
        // the class's student, on his own phone, answers it in the room: a choice, 提交
        AppDriver phone = secondPhone(pupil);
        detail(phone, c);
        Course.clickText(Course.screen(phone), "正在上课");
        phone.runUntil(GuanKanZhiBoActivity.class, 3000).run(1000);
        phone.click(R.id.ll_zaixianceshi);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已发布");
        // the phone turns while the vote shows: the room is made anew from its saved state, without the vote
        // (its live room and question cannot be saved), and he opens it again
        Activity turned = phone.current;
        phone.turn(1000);
        assertTrue(phone.current instanceof GuanKanZhiBoActivity && phone.current != turned && !phone.current.isFinishing());
        assertNull(((FragmentActivity) phone.current).getSupportFragmentManager().findFragmentByTag("dialog1"));
        phone.click(R.id.ll_zaixianceshi);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已发布");
        View vote = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.tapText(vote, "牛顿");
        AppDriver.tap(vote.findViewById(R.id.bt_commit));
        phone.run(300);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // the teacher's room has his answer: its 查看 shows the test submitted, with the choice
        AppDriver.tap(list.findViewById(R.id.bt_look));
        assertEquals("已提交投票\n已选：牛顿", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_vote_status)).getText().toString());

        // he answers the second of the two questions in the Q&A dialog
        app.click(R.id.ll_qiehuan_wenda);
        android.app.Dialog qa = (android.app.Dialog) field(room, "zhiBoWenDaDialog");
        ViewGroup rows = qa.findViewById(R.id.ll_data_container);
        AppDriver.tap(rows.getChildAt(1).findViewById(R.id.tv_reply));
        AppDriver.typeInto(qa.findViewById(R.id.chat_edittext), "焦耳");
        AppDriver.tap(qa.findViewById(R.id.iv_send_message));
        app.run(300);
        assertEquals("焦耳", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_anwer)).getText().toString());

        // the teacher records the lesson; ending it closes the room for everyone in it
        app.click(R.id.ll_menu_switch_vod);
        leave(app, room, 1);
        assertTrue(s.getRtSdk().getSelfUserInfo() == null || s.getRtSdk().getAllUsers().isEmpty());
        // the live-class service reports the closed, recorded room: the lesson has its replay for the class's students
        app.runUntil(() -> lesson.n("startStatus") == 4, 5000);
        assertEquals(4, lesson.n("startStatus"));
        AppDriver student = detail(Session.login(Session.STUDENT, pupil), c);
        assertTrue(AppDriver.find(Course.screen(student), "查看录播") != null);
    }

    /** A second phone: the student logs in on an app of his own while the teacher's room stays open on the teacher's. */
    static AppDriver secondPhone(Store.Rec user) {
        EMClient.getInstance().logout(false);
        AppDriver phone = new AppDriver().start(LoginActivity.class);
        Session.login(phone, Session.STUDENT, user.s("phone"), Session.PASSWORD);
        return phone.runUntil(MainActivityLv1.class, 15000);
    }

    @Test
    public void aLessonLeftWithoutEndingStaysLiveAndOneEndedUnrecordedIsOverForItsStudents() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec c = Course.classWithLesson(me[0], "直播化学" + System.nanoTime(), "第一节 原子");
        detail(app, c);
        Course.clickText(Course.screen(app), "进入课堂");
        app.runUntil(FaBuZhiBoActivity.class, 3000).run(1000);
        Store.Rec lesson = Backend.STORE.where("lessons", "resourceId", c.n("resourceId")).get(0);
        leave(app, (FaBuZhiBoActivity) app.current, 0);
        Course.back(app);
        assertEquals(1, lesson.n("startStatus"));

        Course.clickText(Course.screen(app), "正在上课");
        app.runUntil(FaBuZhiBoActivity.class, 3000).run(1000);
        leave(app, (FaBuZhiBoActivity) app.current, 1);
        app.runUntil(() -> lesson.n("startStatus") == 3, 5000);
        assertEquals(3, lesson.n("startStatus"));
        // a student of the class finds it over instead of walking into an empty room
        AppDriver student = studentOf(c);
        Course.clickText(Course.screen(student), "已结课");
        assertEquals("直播课正在录制", ShadowToast.getTextOfLatestToast());
        assertFalse(student.current instanceof com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity);
    }

    /** The teacher leaves the room by the back key: choice 0 leaves the lesson running, 1 ends it. */
    static void leave(AppDriver app, FaBuZhiBoActivity room, int choice) {
        room.onBackPressed();
        com.afollestad.materialdialogs.MaterialDialog exit = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        exit.setSelectedIndex(choice);
        AppDriver.tap(exit.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        app.runUntil(room::isFinishing, 3000);
        assertTrue(room.isFinishing());
    }

    /** A student put in the class (he joins by its code), logged in, on its detail. */
    static AppDriver studentOf(Store.Rec course) {
        Store.Rec pupil = Course.user(Session.STUDENT, "学生乙");
        ClassSteps.enrol(course, pupil);
        return detail(Session.login(Session.STUDENT, pupil), course);
    }
}
