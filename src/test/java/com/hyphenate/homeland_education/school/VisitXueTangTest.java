package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TeacherDetailActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfoActivity;
import com.hyphenate.homeland_education.ui.lv3.ShareXueTangActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherWenDangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 54: a user visits a teacher's xuetang, follows the teacher and leaves a message; a teacher's page. */
@RunWith(RobolectricTestRunner.class)
public class VisitXueTangTest {

    /** The teacher's own xuetang, as he sees it: the 学堂 tab's top icon, its menu's 分享 (from level 2), 分享学堂's 进入学堂. */
    private static AppDriver own(AppDriver app) {
        app.click(R.id.ll_school).click(R.id.ll_qrcode);
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share));
        app.runUntil(ShareXueTangActivity.class, 3000).click(R.id.tv_title_right);
        return app.runUntil(XueTangOtherTeacherActivity.class, 3000).runUntil(() -> text(app, R.id.bt_guanzhu).length() > 0, 5000);
    }

    private static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorFollowsATeacherAndLeavesAMessage() {
        Store.Rec teacher = Schools.teacher("冯老师");
        // priced, the class is on the shelf (the xuetang lists those), and her real name passed (level 2)
        ClassSteps.course(teacher, "分数的认识", 9);
        Store.Rec parent = Session.account(Session.PARENT, Session.phone(), Session.PASSWORD, "王家长");

        // a friend of hers, he opens her xuetang from her profile
        AppDriver app = Social.openXueTang(Social.friends(parent, teacher), "老师", "冯老师");
        app.runUntil(() -> app.texts().contains("分数的认识"), 5000);
        assertTrue(app.texts().contains("冯老师的学堂"));
        assertTrue(app.texts().contains("分数的认识"));
        assertEquals("关注", text(app, R.id.bt_guanzhu));
        app.click(R.id.bt_guanzhu).run(800);
        assertEquals("关注成功", Schools.toast());
        assertEquals("已关注", text(app, R.id.bt_guanzhu));
        assertEquals("1", text(app, R.id.tv_guanzhu_count));

        app.type(R.id.et_message, "想咨询一下分数课的时间");
        app.type(R.id.et_lianxi_way, "13900001111");
        app.click(R.id.bt_save_message).run(800);
        assertEquals("留言成功", Schools.toast());
        Store.Rec w = Backend.STORE.find("leave_words", "objId", teacher.n("userId"));
        assertEquals("想咨询一下分数课的时间", w.s("t1"));
        assertEquals("13900001111", w.s("phone"));

        // her documents' 更多, and the phone turns there: its tabs still ask for her documents
        app.click(R.id.tv_wendang_more).runUntil(XueTangOtherTeacherWenDangActivity.class, 3000).run(800);
        java.util.List<okhttp3.Request> sent = AppDriver.recordRequests();
        app.turn(1500);
        AppDriver.sent(sent, "r/selectResourceListSecondary.action");
        for (okhttp3.Request r : sent) {
            if (r.url().encodedPath().endsWith("r/selectResourceListSecondary.action")) assertEquals(teacher.s("userId"), r.url().queryParameter("userId"));
        }

        // the follow is kept: a new visit shows it, and a second tap leaves
        app.back(MainActivityLv1.class);
        Social.openXueTang(app, "老师", "冯老师");
        assertEquals("已关注", text(app, R.id.bt_guanzhu));
        app.click(R.id.bt_guanzhu).run(800);
        assertEquals("取消关注成功", Schools.toast());
        assertTrue(Backend.STORE.where("attentions", "attentionUserId", teacher.n("userId")).isEmpty());
    }

    @Test
    public void aTeachersPageShowsWhatSheKeepsAndOffersToAddHer() {
        // the teacher gives her graduate school on her personal info
        Session t = Session.loggedIn(Session.TEACHER);
        t.app.click(R.id.ll_my).run(1000);
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) t.app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.hyphenate.homeland_education.fragment.MyFragment) AppDriver.tap(f.getView().findViewById(R.id.iv_user_head));
        }
        t.app.runUntil(PersonalInfoActivity.class, 3000).run(800);
        t.app.click(R.id.ll_biyeyuanxiao).runUntil(InputInfoActivity.class, 3000);
        t.app.type(R.id.et_content, "北京师范大学").click(R.id.bt_commit);
        Schools.back(t.app, PersonalInfoActivity.class);
        t.app.run(800);

        // a school she teaches in opens her page from her detail
        Store.Rec school = Schools.school("明德学校", 1);
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.addTeachers(app, t.user);
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_teacher).runUntil(SchoolManagerActivity.class, 3000).run(800);
        Schools.clickText(app, t.user.s("fullName"));
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        app.click(R.id.ll_weike).runUntil(TeacherZiYuan5_0_5Activity.class, 3000).run(1500);
        assertTrue(app.texts().toString(), app.texts().contains(t.user.s("fullName")));
        assertTrue(app.texts().contains("北京师范大学"));
        assertTrue(app.texts().contains("暂无学段科目"));
        assertTrue(app.current.findViewById(R.id.ll_bottom_container).isShown());
        app.click(R.id.ll_bottom_container).run(1000);
        assertEquals("发送添加好友请求成功", Schools.toast());
        assertEquals(t.user.s("userId"), Backend.STORE.find("friend_requests", "userId", school.get("userId")).s("friendId"));

        // the phone turns on her page: its 课程 tab still asks for her classes
        java.util.List<okhttp3.Request> sent = AppDriver.recordRequests();
        app.turn(1500).clickText("课程").run(1000);
        assertTrue(app.current instanceof TeacherZiYuan5_0_5Activity && !app.current.isFinishing());
        assertEquals(t.user.s("userId"), AppDriver.sent(sent, "i/t/listLiveJson.action").url().queryParameter("tid"));

        // she has no class yet: pulled up, her 课程 asks for page 2; after a look at her 微课 and back, pulled up
        // again it asks for page 3, not again for the page it has
        pullUp(app);
        app.clickText("微课").run(1000).clickText("课程").run(1000);
        sent.clear();
        pullUp(app);
        assertEquals("3", AppDriver.sent(sent, "i/t/listLiveJson.action").url().queryParameter("pageNo"));
    }

    /** The finger drags the shown page's list up past its end and lets go, as a user asks for more. */
    private static void pullUp(AppDriver app) {
        android.view.View list = AppDriver.reach(app.current.findViewById(R.id.refreshLayout), "pull up");
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {300, 270, 50, 50};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], list.getWidth() / 2f, ys[i], 0));
        }
        app.run(1000);
    }

    @Test
    public void aMessageNeedsTextAndContactAndNobodyWritesToHimself() {
        Store.Rec me = Schools.teacher("韩老师");
        Store.Rec other = Schools.teacher("蒋老师");
        // both past the first level: her xuetang opens from her profile, his own from his menu's 分享
        Session.realNamePassed(other);
        Session.realNamePassed(me);
        AppDriver app = Social.openXueTang(Social.friends(me, other), "老师", "蒋老师");
        app.click(R.id.bt_save_message);
        assertEquals("请输入留言", Schools.toast());
        app.type(R.id.et_message, "你好");
        app.click(R.id.bt_save_message);
        assertEquals("请输入联系方式", Schools.toast());

        app.back(MainActivityLv1.class);
        own(app);
        app.type(R.id.et_message, "你好").type(R.id.et_lianxi_way, "123");
        app.click(R.id.bt_save_message);
        assertEquals("自己不能给自己留言", Schools.toast());
        assertTrue(Backend.STORE.where("leave_words", "objId", me.n("userId")).isEmpty());
    }
}
