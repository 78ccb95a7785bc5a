package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.SchoolAllListActivity;
import com.hyphenate.homeland_education.ui.TeacherSchoolListActivity;
import com.hyphenate.homeland_education.ui.ZiGeRenZhen2Activity;
import com.hyphenate.homeland_education.util.J;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/**
 * Job 64: a teacher's schools, from the qualification home (ZiGeRenZhen2Activity, which nothing in the app
 * starts: the tests open it as jobs.md names it): apply to a school, cancel, answer a school's invitation.
 * Jobs 63's stage-and-subject qualifications are read there too.
 */
@RunWith(RobolectricTestRunner.class)
public class MySchoolsTest {

    /** A school: the platform's account of userType -1 and its record (operator data; no screen makes them). */
    private static Store.Rec school(String name) {
        AppDriver.pointAtBackend();
        Store.Rec account = Backend.addUser(String.format("133%08d", (System.nanoTime() / 1000) % 100000000), Session.PASSWORD, -1, name);
        // as the school area keeps a school: its orgid is its account's userId
        return Promo.insert("schools", "schoolRecId", "orgid", account.get("userId"), "userId", account.get("userId"),
                "orgName", name, "orgAddress", "杭州市西湖区", "orgType", 1);
    }

    private static Store.Rec row(Store.Rec teacher, Store.Rec org) {
        for (Store.Rec r : Backend.STORE.where("school_teachers", "userId", teacher.get("userId"))) {
            if (r.s("orgId").equals(org.s("orgid"))) return r;
        }
        return null;
    }

    private static AppDriver toMySchools(Store.Rec me) {
        AppDriver app = Promo.login(Session.TEACHER, me);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ZiGeRenZhen2Activity.class)).run(1500);
        app.click(R.id.ll_my_school).runUntil(TeacherSchoolListActivity.class, 3000).run(1000);
        return app;
    }

    /** The button of the list's row that shows the school. */
    private static View button(AppDriver app, String school, int id) {
        View row = AppDriver.rowShowing(app.current.findViewById(R.id.listview), school);
        if (row == null) throw new IllegalStateException("no row of " + school + " in " + app.texts());
        return row.findViewById(id);
    }

    /** From her schools: 加入学校 (the list of all schools), then 申请 on the row of that school. */
    private static void apply(AppDriver app, String school) {
        app.click(R.id.iv_right).runUntil(SchoolAllListActivity.class, 3000).run(1000);
        AppDriver.tap(button(app, school, R.id.bt_status));
        app.run(1500);
    }

    @Test
    public void aTeacherAppliesToASchoolThenCancelsAndDeletesTheApplication() {
        Store.Rec org = school("第一实验中学");
        Store.Rec me = Promo.user(Session.TEACHER, "周老师");
        AppDriver app = toMySchools(me);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_empty_view).getVisibility());

        app.click(R.id.iv_right).runUntil(SchoolAllListActivity.class, 3000).run(1000);
        app.type(R.id.et_search, "第一实验").click(R.id.bt_search).run(800);
        AppDriver.tap(button(app, "第一实验中学", R.id.bt_status));
        app.run(1500);
        assertTrue(Promo.toasted("申请成功"));
        assertTrue(app.current.isFinishing());
        assertEquals(0, row(me, org).n("dataState"));

        Promo.back(app, TeacherSchoolListActivity.class);
        assertTrue(app.texts().contains("待学校审核"));
        View cancel = button(app, "第一实验中学", R.id.bt_cancel);
        assertEquals("取消申请", ((android.widget.TextView) cancel).getText().toString());
        AppDriver.tap(cancel);
        app.run(1500);
        assertEquals(3, row(me, org).n("dataState"));
        assertTrue(app.texts().contains("申请已取消"));
        AppDriver.tap(button(app, "第一实验中学", R.id.bt_cancel));
        app.run(1500);
        assertNull(row(me, org));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void aSecondApplicationToTheSameSchoolIsRefusedWhileTheFirstWaits() {
        Store.Rec org = school("城南小学");
        Store.Rec me = Promo.user(Session.TEACHER, "吴老师");
        AppDriver app = toMySchools(me);
        apply(app, "城南小学");
        assertTrue(Promo.toasted("申请成功"));
        Promo.back(app, TeacherSchoolListActivity.class);
        apply(app, "城南小学");
        assertTrue(Promo.toasted("您已申请加入该学校，请等待学校审核"));
        assertTrue(app.current instanceof SchoolAllListActivity && !app.current.isFinishing());
        assertEquals(1, Backend.STORE.where("school_teachers", "userId", me.get("userId")).size());
        assertEquals(0, row(me, org).n("dataState"));
    }

    @Test
    public void aTeacherAcceptsOneSchoolsInvitationAndRefusesAnother() {
        Store.Rec a = school("育才中学");
        Store.Rec b = school("实验二小");
        Store.Rec me = Promo.user(Session.TEACHER, "郑老师");
        // the schools invited her: no screen of the app sends an invitation (the server only answers one), so the
        // schools' side stays written as their own records
        for (Store.Rec org : new Store.Rec[]{a, b}) {
            Promo.insert("school_teachers", "scUserId", "orgId", org.get("orgid"), "userId", me.get("userId"), "dataState", 1,
                    "createUser", org.get("orgid"));
        }
        AppDriver app = toMySchools(me);
        assertEquals(2, java.util.Collections.frequency(app.texts(), "待老师审核"));

        AppDriver.tap(button(app, "育才中学", R.id.bt_agree));
        app.run(1500);
        assertEquals(2, row(me, a).n("dataState"));
        AppDriver.tap(button(app, "实验二小", R.id.bt_disgree));
        app.run(1500);
        assertEquals(4, row(me, b).n("dataState"));
        assertTrue(app.texts().contains("审核通过"));
        assertTrue(app.texts().contains("老师不通过"));
        assertEquals("退出学校", ((android.widget.TextView) button(app, "育才中学", R.id.bt_cancel)).getText().toString());
        // the school she joined counts her among its teachers (the course area's principals of a teacher)
        boolean rector = false;
        for (Store.Rec tr : Backend.STORE.where("teacher_rectors", "teacherId", me.get("userId"))) {
            rector |= tr.s("rectorId").equals(a.s("orgid")) && tr.n("delflag") == 0;
        }
        assertTrue(rector);

        // the qualification home now shows her in a school
        app.start(new Intent(RuntimeEnvironment.getApplication(), ZiGeRenZhen2Activity.class)).run(1500);
        assertTrue(app.texts().contains("已加入"));
    }

    @Test
    public void theQualificationHomeShowsAPassedQualificationAndKeepsTheStagesAndSubjectsForOtherScreens() {
        Store.Rec me = Promo.user(Session.TEACHER, "冯老师");
        // a passed qualification: its form (QualificationsAddActivity) never uploads the certificate's picture it
        // demands, so no screen sends one; it stays written, with the platform's review passed
        Promo.insert("teacher_auths", "authId", "userId", me.get("userId"), "teacherId", me.get("userId"), "t1", "3",
                "t1Text", "初中", "t2", "31", "t2Text", "数学", "isAuth", 1);
        AppDriver app = Promo.login(Session.TEACHER, me);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ZiGeRenZhen2Activity.class)).run(1500);
        assertTrue(app.texts().contains("已认证"));

        // what the resource and homework screens read back: the stages and subjects of the answer
        BaseBean kept = J.getEntity(ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO), BaseBean.class);
        List<TeacherAuth> auths = J.getListEntity(kept.getData(), TeacherAuth.class);
        assertEquals(1, auths.size());
        assertEquals("3", auths.get(0).getT1());
        assertEquals("初中", auths.get(0).getT1Text());
        assertEquals("数学", auths.get(0).getT2Text());
    }
}
