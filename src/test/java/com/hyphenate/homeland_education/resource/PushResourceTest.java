package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocNotUnderXiaoJieKeActivitylv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocUnderXiaoJieKeActivitylv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.ChooseResource2PushStudentActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 42: a teacher pushes micro-lectures to a lesson of a live course, or to one student. */
@RunWith(RobolectricTestRunner.class)
public class PushResourceTest {

    private static Intent lesson(String ids) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoOrDocUnderXiaoJieKeActivitylv1.class)
                .putExtra("resourceType", 1).putExtra("ids", ids);
    }

    @Test
    public void aTeacherPushesALectureToALessonAndTheLessonsStudentsSeeIt() {
        Session t = Session.loggedIn(Session.TEACHER);
        Kept.resource(t.user, "第一课 认识分数", 1, "0", "");
        Kept.resource(t.user, "第二课 分数加法", 1, "0", "");
        String ids = "8" + t.user.s("userId") + "_" + "80" + t.user.s("userId");
        t.app.start(lesson(ids)).run(1000);
        assertFalse(t.app.texts().contains("第一课 认识分数"));
        t.app.click(R.id.ll_create).runUntil(VideoOrDocNotUnderXiaoJieKeActivitylv1.class, 3000).run(800);
        t.app.click(R.id.bt_push);
        assertTrue(ShadowToast.showedToast("请选择要推送的资源"));
        AppDriver.check(Kept.row(t.app, "第一课 认识分数").findViewById(R.id.checkbox), true);
        t.app.click(R.id.bt_push).run(1000);
        assertTrue(ShadowToast.showedToast("推送成功"));
        Picks.back(t.app, VideoOrDocUnderXiaoJieKeActivitylv1.class);
        assertTrue(t.app.texts().contains("第一课 认识分数"));
        assertFalse(t.app.texts().contains("第二课 分数加法"));

        Session s = Session.loggedIn(Session.STUDENT);
        s.app.start(lesson(ids)).run(1000);
        assertTrue(s.app.texts().contains("第一课 认识分数"));
        assertFalse(s.app.texts().contains("第二课 分数加法"));
    }

    @Test
    public void aTeacherPushesALectureToOneStudentWhoFindsItAmongHerLectures() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec student = Backend.addUser("133" + String.format("%08d", System.nanoTime() % 100000000), "secret1", 3, "小明");
        Kept.resource(t.user, "错题讲解", 1, "0", "");
        t.app.start(new Intent(RuntimeEnvironment.getApplication(), ChooseResource2PushStudentActivityLv1.class)
                .putExtra("resourceType", 1).putExtra("resourceId", 9).putExtra("studentId", student.n("userId"))).run(1000);
        AppDriver.check(Kept.row(t.app, "错题讲解").findViewById(R.id.checkbox), true);
        t.app.click(R.id.bt_push).run(1000);
        assertTrue(ShadowToast.showedToast("推送成功"));
        assertEquals(1, Backend.STORE.where("resource_pushes", "studentId", student.s("userId")).size());

        // the student logs in and finds it among her micro-lectures, marked unread
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        AppDriver app = new AppDriver().start(LoginActivity.class);
        Session.login(app, Session.STUDENT, student.s("phone"), "secret1");
        app.runUntil(MainActivityLv1.class, 8000);
        app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000).run(1000);
        assertTrue(app.texts().contains("错题讲解"));
        assertTrue(Kept.row(app, "错题讲解").findViewById(R.id.iv_pop).isShown());
    }
}
