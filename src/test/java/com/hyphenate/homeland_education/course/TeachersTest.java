/*
 * A teacher logged in at level "3" adds another teacher from the 我的老师 screen. Searching by phone
 * finds no student, only the teacher. The new teacher is then joined to a class through the list
 * of teachers not yet in it, by ticking his checkbox. Finally he is removed from 我的老师, and the
 * test checks that no teacher_rectors row for this account still names him.
 */
package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseTeacherListActivity;
import com.hyphenate.homeland_education.ui.lv3.CourseTeacherUnJoinListActivity;
import com.hyphenate.homeland_education.ui.lv3.MyTeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest {

    @Test
    public void aPrincipalAddsATeacherByPhoneJoinsHimToAClassAndRemovesHim() {
        Store.Rec teacher = Course.user(Session.TEACHER, "李老师");
        Store.Rec student = Course.user(Session.STUDENT, "小明");
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "3", me);
        Store.Rec c = Course.classWithLesson(me[0], "校长班" + System.nanoTime(), "第一节");

        app.click(R.id.ll_laoshi).runUntil(MyTeacherListActivity.class, 3000).run(300);
        app.click(R.id.ll_right);
        AppDriver.tap(Course.popup().getContentView().findViewById(R.id.ll_add_teacher));
        app.runUntil(AddTeacherActivity.class, 3000);
        // only teachers are found by phone
        app.type(R.id.et_content, student.s("phone")).click(R.id.iv_search).run(500);
        assertEquals("未搜索到用户", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, teacher.s("phone")).click(R.id.iv_search).run(500);
        assertTrue(app.texts().contains("李老师"));
        app.click(R.id.bt_add).run(800);
        // The invite toast is followed by the list showing him, before any class involves him.
        assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
        Course.back(app).run(500);
        assertTrue(app.current instanceof MyTeacherListActivity);
        assertTrue(app.texts().contains("李老师"));

        // back on the main screen: the class's detail
        app.current.finish();
        LiveTest.detail(Course.back(app), c);
        app.click(R.id.ll_teacher_container).runUntil(CourseTeacherListActivity.class, 3000).run(300);
        // He is not yet among the class's teachers; bt_operate opens the list of those who can be
        // added.
        assertFalse(app.texts().contains("李老师"));
        app.click(R.id.bt_operate).runUntil(CourseTeacherUnJoinListActivity.class, 3000).run(500);
        // the principal's teachers: the one who named him and 李老师
        android.view.View li = AppDriver.find(Course.screen(app), "李老师");
        while (li.findViewById(R.id.checkbox) == null) li = (android.view.View) li.getParent();
        AppDriver.check((CheckBox) li.findViewById(R.id.checkbox), true);
        app.click(R.id.bt_operate).run(800);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Course.back(app).run(500);
        assertTrue(app.current instanceof CourseTeacherListActivity);
        assertTrue(app.texts().contains("李老师"));

        // the principal lets the teacher go: back on the main screen, 我的老师
        for (int i = app.visited.size() - 1; !(app.visited.get(i) instanceof com.hyphenate.homeland_education.ui.lv1.MainActivityLv1); i--) {
            app.visited.get(i).finish();
        }
        // The list loads after the screen opens, so the wait is for the name itself.
        Course.back(app).click(R.id.ll_laoshi).runUntil(MyTeacherListActivity.class, 3000).runUntil(() -> app.text("李老师") != null, 3000);
        android.view.View row = AppDriver.find(Course.screen(app), "李老师");
        // The remove control sits in the same row as the name, found through its parent.
        AppDriver.tap(((android.view.View) row.getParent()).findViewById(R.id.ll_right));
        MembersTest.confirm();
        app.run(600);
        // Every link row of this account is checked, comparing ids as strings.
        for (Store.Rec tr : Backend.STORE.where("teacher_rectors", "rectorId", me[0].n("userId"))) {
            assertFalse(tr.s("teacherId").equals(teacher.s("userId")));
        }
    }
}
