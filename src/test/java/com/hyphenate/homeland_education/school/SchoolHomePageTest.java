package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;
import com.hyphenate.homeland_education.ui.TeacherDetailActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Job 59: a student visits a school's home page: its classes, and its learning coach to talk to. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomePageTest {

    /**
     * The school logged in names one of its teachers its learning coach: 我 -> 管理老师 -> his detail -> 学习教练.
     * The app is then on the main screen again.
     */
    private static void learningCoach(AppDriver app, Store.Rec school, Store.Rec teacher) {
        Activity main = app.current;
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_teacher).runUntil(SchoolManagerActivity.class, 3000).run(800);
        Schools.clickText(app, teacher.s("fullName"));
        app.runUntil(TeacherDetailActivity.class, 3000).run(800);
        AppDriver.tap(app.current.findViewById(R.id.rb_xuexi));
        app.runUntil(() -> Schools.membership(school, teacher).n("subCoach") == 2, 3000);
        WalletSteps.backTo(app, main);
    }

    /** The school's page as a class's detail opens it (CourseDetailActivity: schoolId = the class's t2). */
    private static AppDriver visit(Session s, Store.Rec school) {
        // started directly: no screen a student reaches lists the school or its class (the 资源 tab groups under a school
        // only resources shared with it, and lists only classes made public with isShow 1, not the school form's 公开, 0)
        s.app.current.startActivity(new Intent(RuntimeEnvironment.getApplication(), SchoolMainPageActivity.class)
                .putExtra("schoolId", school.n("userId")).putExtra("schoolName", school.s("fullName")));
        return s.app.runUntil(SchoolMainPageActivity.class, 3000).run(1500);
    }

    @Test
    public void aStudentSeesASchoolsClassesAndTalksToItsLearningCoach() {
        Schools.catalogue("小学", "五年级", "科学");
        Store.Rec school = Schools.school("未来学校", 1);
        Store.Rec coach = Schools.teacher("吴教练");
        // the school's class, and one of its teachers it names its learning coach
        AppDriver mine = Schools.open(school, Schools.record(school));
        Activity main = mine.current;
        Schools.publishClass(mine, "少儿编程班", "小学", "科学", "五年级");
        WalletSteps.backTo(mine, main);
        Schools.addTeachers(mine, coach);
        learningCoach(mine, school, coach);
        Session s = Session.loggedIn(Session.STUDENT);

        AppDriver app = visit(s, school);
        assertTrue(app.texts().contains("未来学校"));
        assertTrue(app.texts().contains("少儿编程班"));
        assertTrue(app.current.findViewById(R.id.ll_bottom_container).isShown());
        app.click(R.id.ll_bottom_container).runUntil(ChatActivity.class, 3000);
        assertTrue(app.current instanceof ChatActivity);
        assertEquals(AlphaUtil.getFilterUserId(coach.s("userId")), app.current.getIntent().getStringExtra("userId"));
    }

    @Test
    public void aSchoolWithoutALearningCoachOffersNoChat() {
        Schools.catalogue("小学", "五年级", "科学");
        Store.Rec school = Schools.school("晨光学校", 1);
        Store.Rec teacher = Schools.teacher("郑老师");
        Schools.addTeachers(Schools.open(school, Schools.record(school)), teacher);
        Session s = Session.loggedIn(Session.STUDENT);

        AppDriver app = visit(s, school);
        assertTrue(app.texts().contains("晨光学校"));
        assertFalse(app.current.findViewById(R.id.ll_bottom_container).isShown());
    }

    /** The student turns the phone on the school's page: it comes back with the school's classes, and its tabs switch them. */
    @Test
    public void theSchoolsClassesStayWhenThePhoneTurns() {
        Schools.catalogue("小学", "五年级", "科学");
        Store.Rec school = Schools.school("阳光学校", 1);
        Schools.publishClass(Schools.open(school, Schools.record(school)), "围棋班", "小学", "科学", "五年级");
        Session s = Session.loggedIn(Session.STUDENT);

        AppDriver app = visit(s, school).turn(1500);
        assertTrue(app.current instanceof SchoolMainPageActivity && !app.current.isFinishing());
        assertTrue(app.texts().toString(), app.texts().contains("阳光学校"));
        assertTrue(app.texts().toString(), app.texts().contains("围棋班"));
        // its 微课 tab still switches the restored pages
        app.clickText(app.current.getString(R.string.weike));
        app.run(800);
        assertTrue(app.current instanceof SchoolMainPageActivity && !app.current.isFinishing());
        assertFalse(app.texts().contains("围棋班"));
    }
}
