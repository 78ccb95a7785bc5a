/*
 * Robolectric tests of a school's teacher management: pending applications, accepting or refusing
 * them, admin rights tied to a teacher's real-name status, checking a teacher's qualification, and
 * setting job type, coach type and removal. Each test creates a school and its teachers. Some
 * tests first act as the teacher in a separate Session.login session, for example to apply or send
 * documents. The school's session is then opened through teachersPage, and openDetail is used when
 * no list row leads to a teacher. Checks compare screen texts, messages from Schools.toast, and
 * fields of the school–teacher membership record such as dataState, adminLevel, rela_type and
 * subCoach.
 */
package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.promotion.Promo;
import com.hyphenate.homeland_education.ui.ShiMingDetailActivity;
import com.hyphenate.homeland_education.ui.TeacherApplyDetailActivity;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.ZiZhiAuthEditorActivitylv2;
import com.hyphenate.homeland_education.ui.TeacherApplyActivity;
import com.hyphenate.homeland_education.ui.TeacherDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 56: a school reviews the teachers who apply to it and manages its teachers. */
@RunWith(RobolectricTestRunner.class)
public class ManageTeachersTest {

    /** The school's teachers page, from its "me" tab, once it has taken in the teachers given (我的老师). */
    private static AppDriver teachersPage(Store.Rec school, Store.Rec... teachers) {
        AppDriver app = Schools.open(school, Schools.record(school));
        Schools.addTeachers(app, teachers);
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_teacher).runUntil(SchoolManagerActivity.class, 3000).run(800);
        return app;
    }

    /**
     * Starts TeacherDetailActivity from the current activity with only the teacher's userId extra,
     * then waits for it to show.
     */
    private static void openDetail(AppDriver app, Store.Rec teacher) {
        app.current.startActivity(new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("userId", teacher.n("userId")));
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
    }

    @Test
    public void aSchoolTakesInATeacherWhoApplied() {
        Store.Rec school = Schools.school("实验小学", 1);
        Store.Rec wang = Schools.teacher("王老师"), li = Schools.teacher("李老师");
        // li applies from his own session before the school's session exists. wang is added
        // directly, so only li is pending.
        Schools.apply(Session.login(Session.TEACHER, li), school, li);

        AppDriver app = teachersPage(school, wang);
        assertTrue(app.texts().contains("王老师"));
        assertFalse(app.texts().contains("李老师"));
        // A count of "1" matches li's single pending application, which also keeps him off the
        // main list.
        assertEquals("1", ((android.widget.TextView) app.current.findViewById(R.id.tv_message_count)).getText().toString());

        app.click(R.id.rl_new_teacher).runUntil(TeacherApplyActivity.class, 3000).run(800);
        assertTrue(app.texts().contains("李老师"));
        Schools.clickText(app, "李老师");
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        assertTrue(app.current.findViewById(R.id.ll_tongyi_container).isShown());
        app.click(R.id.bt_tongyi_jiaru).run(800);

        assertEquals("操作成功", Schools.toast());
        assertFalse(app.current.findViewById(R.id.ll_tongyi_container).isShown());
        assertEquals(2, Schools.membership(school, li).n("dataState"));
        // now one of the school's teachers: listed, and no application left
        app = teachersPage(school);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("王老师", "李老师")));
        // After the acceptance the pending count drops back to "0".
        assertEquals("0", ((android.widget.TextView) app.current.findViewById(R.id.tv_message_count)).getText().toString());
        app.click(R.id.rl_new_teacher).run(300);
        // With nothing pending, the tap shows a message instead of opening TeacherApplyActivity,
        // so only 300 ms are run.
        assertEquals("暂无待认证的教员", Schools.toast());
    }

    @Test
    public void anApplicantsDetailsStayClosedUntilTakenInAndARefusalEndsTheApplication() {
        Store.Rec school = Schools.school("育才中学", 1);
        Store.Rec zhao = Schools.teacher("赵老师");
        Schools.apply(Session.login(Session.TEACHER, zhao), school, zhao);

        AppDriver app = teachersPage(school);
        app.click(R.id.rl_new_teacher).runUntil(TeacherApplyActivity.class, 3000).run(800);
        Schools.clickText(app, "赵老师");
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        app.click(R.id.ll_goto_info).run(200);
        // Both info rows stay closed to a pending applicant, each with its own message.
        assertEquals("请先同意加入学校,才能查看实名信息", Schools.toast());
        app.click(R.id.ll_goto_info1).run(200);
        assertEquals("请先同意加入学校,才能查看认证信息", Schools.toast());

        app.click(R.id.bt_jujue_jiaru).run(800);
        assertEquals("操作成功", Schools.toast());
        assertEquals(5, Schools.membership(school, zhao).n("dataState"));
        assertFalse(app.current.findViewById(R.id.ll_tongyi_container).isShown());
        // a refused application offers nothing to decide any more (no list shows him now: his detail is opened
        // as the list opened it)
        openDetail(app, zhao);
        // Opened again after the refusal, the detail still shows no decision buttons.
        assertFalse(app.current.findViewById(R.id.ll_tongyi_container).isShown());
    }

    @Test
    public void onlyATeacherWithPassedRealNameBecomesAnAdmin() throws Exception {
        Store.Rec school = Schools.school("光明学校", 1);
        Store.Rec sun = Schools.teacher("孙老师");
        // his real name, sent and waiting for a review
        Schools.submitRealName(Session.login(Session.TEACHER, sun), "110101198001010022");

        AppDriver app = teachersPage(school, sun);
        Schools.clickText(app, "孙老师");
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        // A real name that was sent but not yet passed still counts as 未实名认证 (not real-name
        // verified).
        assertEquals("未实名认证", ((android.widget.TextView) app.current.findViewById(R.id.tv_is_shiming)).getText().toString());
        app.click(R.id.bt_operate).run(300);
        assertEquals("该老师未实名认证,不能设置为管理员", Schools.toast());
        app.click(R.id.ll_goto_info1).run(200);
        assertEquals("请先通过实名认证,才能查看认证信息", Schools.toast());
        assertEquals(-1, Schools.membership(school, sun).n("adminLevel"));

        // the school passes the real name he sent, which opens the admin level
        app.click(R.id.ll_goto_info).runUntil(ShiMingDetailActivity.class, 3000).run(500);
        // The sent real name is shown as 等待认证 (waiting for verification) until the school passes
        // it.
        assertTrue(app.texts().contains("等待认证"));
        app.click(R.id.bt_tongguo_shiming).run(800);
        // Passing the real name writes 1 into the teacher record's originArea.
        assertEquals(1, Backend.STORE.find("teacherinfos", "userId", sun.n("userId")).n("originArea"));
        Schools.back(app, TeacherDetailActivity.class);
        assertEquals("已实名认证", ((android.widget.TextView) app.current.findViewById(R.id.tv_is_shiming)).getText().toString());
        app.click(R.id.bt_operate).run(800);
        assertEquals("操作成功", Schools.toast());
        assertEquals(0, Schools.membership(school, sun).n("adminLevel"));
        // After the grant the same button offers to remove the admin right.
        assertEquals("取消管理员权限", ((Button) app.current.findViewById(R.id.bt_operate)).getText().toString());
    }

    @Test
    public void aSchoolPassesATeachersSkillCertificateAndTheTeacherSeesItPassed() throws Exception {
        Store.Rec school = Schools.school("春晖学校", 1);
        Store.Rec zhou = Schools.teacher("周老师");
        // her real name, passed by the platform, and a skill certificate she sends from its qualification tab
        Session.realNamePassed(zhou);
        AppDriver hers = Session.login(Session.TEACHER, zhou);
        Session.fromMe(hers, R.id.ll_menu04, RealNameAuthenticationDetailActivityLv2.class);
        hers.run(1000);
        AppDriver.tapText(hers.current.getWindow().getDecorView(), "资质");
        hers.run(300);
        hers.click(R.id.iv_zizhi_editor).runUntil(ZiZhiAuthEditorActivitylv2.class, 3000).run(500);
        ZiZhiAuthEditorActivitylv2 editor = (ZiZhiAuthEditorActivitylv2) hers.current;
        RecyclerView skills = editor.findViewById(R.id.rv_zhiye_zige);
        AppDriver.tap(skills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img));
        hers.run(200);
        Promo.pickPicture(hers, editor);

        AppDriver app = teachersPage(school, zhou);
        Schools.clickText(app, "周老师");
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        assertTrue(app.texts().toString(), app.texts().contains("技能证书"));
        // Checks that no field of the detail is shown as the text "null".
        assertFalse(app.texts().toString().contains("null"));
        // The counter reads passed/sent: 0/1 before the school's approval and 1/1 after it.
        assertEquals("资格认证:0/1", ((android.widget.TextView) app.current.findViewById(R.id.tv_is_zige)).getText().toString());
        app.click(R.id.ll_goto_info1).runUntil(TeacherApplyDetailActivity.class, 3000).run(500);
        app.click(R.id.bt_tongguo_zige).run(800);
        assertEquals("操作成功", Schools.toast());
        Schools.back(app, TeacherDetailActivity.class);
        app.run(800);
        assertEquals("资格认证:1/1", ((android.widget.TextView) app.current.findViewById(R.id.tv_is_zige)).getText().toString());

        // the teacher finds it passed among her qualifications
        AppDriver mine = Session.login(Session.TEACHER, zhou);
        Session.fromMe(mine, R.id.ll_menu04, RealNameAuthenticationDetailActivityLv2.class);
        mine.run(1000);
        AppDriver.tapText(mine.current.getWindow().getDecorView(), "资质");
        mine.run(300);
        assertTrue(mine.texts().toString(), mine.texts().contains("审核通过"));
    }

    @Test
    public void aSchoolSetsJobAndCoachTypeAndRemovesATeacher() {
        Store.Rec school = Schools.school("新华学校", 1);
        Store.Rec qian = Schools.teacher("钱老师");

        AppDriver app = teachersPage(school, qian);
        Schools.clickText(app, "钱老师");
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        // Each radio tap saves at once. 兼职 gives rela_type 1, and 学习 gives subCoach 2 and then
        // disables that button.
        AppDriver.tap(app.current.findViewById(R.id.rb_jianzhi));
        app.run(800);
        assertEquals(1, Schools.membership(school, qian).n("rela_type"));
        AppDriver.tap(app.current.findViewById(R.id.rb_xuexi));
        app.run(800);
        assertEquals(2, Schools.membership(school, qian).n("subCoach"));
        assertFalse(app.current.findViewById(R.id.rb_xuexi).isEnabled());

        // The top-right icon removes the teacher after confirmation. The detail closes and the
        // membership record is gone.
        app.click(R.id.iv_right);
        Schools.confirm(app);
        app.run(800);
        assertEquals("删除成功", Schools.toast());
        assertTrue(app.current.isFinishing());
        assertNull(Schools.membership(school, qian));
    }
}
