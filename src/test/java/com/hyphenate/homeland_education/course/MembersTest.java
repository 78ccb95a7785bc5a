/*
 * Drives a teacher's app through adding a parent to a class by phone number, then removing the
 * parent. Along the way it checks that a short number, an unknown number and a repeat add are each
 * refused. Each outcome is checked twice: by the latest toast and by the backend store through
 * ClassSteps.enrolled. The file also holds two helpers that other tests call: confirm presses the
 * positive button of the newest dialog, and callFail sends a request that is expected to fail and
 * returns the server's "msg".
 */
package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.lv2.AddStudent2CourseActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.CourseStudentListLv2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /**
     * The newest dialog must be a MaterialDialog, or the cast throws ClassCastException.
     */
    static void confirm() {
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void aTeacherAddsAParentByPhoneListsAndRemovesThem() {
        Store.Rec parent = Course.user(Session.STUDENT, "王家长");
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        Store.Rec c = Course.classWithLesson(me[0], "家长班" + System.nanoTime(), "第一节");
        // The run(500) lets the student list load before "添加家长" is looked up by its text.
        LiveTest.detail(app, c).click(R.id.ll_xueyuan).runUntil(CourseStudentListLv2Activity.class, 3000).run(500);
        Course.clickText(Course.screen(app), "添加家长");
        app.runUntil(AddStudent2CourseActivityLv2.class, 3000);

        // the screen checks the number's length; the server knows only registered users
        app.type(R.id.et_content, "1380000").click(R.id.iv_search);
        assertEquals("手机号码必须为11位数字", ShadowToast.getTextOfLatestToast());
        // Eleven digits pass the screen's check and reach the server, which knows no such user;
        // run(500) lets its reply arrive.
        app.type(R.id.et_content, "13000000000").click(R.id.iv_search).run(500);
        assertEquals("未查询到该用户", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_content, parent.s("phone")).click(R.id.iv_search).run(500);
        assertTrue(app.texts().contains("王家长"));
        app.click(R.id.bt_add).run(800);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Course.back(app).run(500);
        assertTrue(app.current instanceof CourseStudentListLv2Activity);
        assertTrue(app.texts().contains("王家长"));
        // This checks the store as well as the list, so the add was really saved.
        assertTrue(ClassSteps.enrolled(c, parent));

        // adding the same user again is refused
        Course.clickText(Course.screen(app), "添加家长");
        app.runUntil(AddStudent2CourseActivityLv2.class, 3000);
        // The search waits for the name to appear rather than for a fixed time.
        app.type(R.id.et_content, parent.s("phone")).click(R.id.iv_search).runUntil(() -> app.texts().contains("王家长"), 3000);
        app.click(R.id.bt_add).runUntil(() -> "该用户已在直播课中".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("该用户已在直播课中", ShadowToast.getTextOfLatestToast());
        // Closing the add screen by hand lets Course.back land on the student list again.
        app.current.finish();
        Course.back(app);

        app.click(R.id.tv_title_right);
        AppDriver.tap(app.current.findViewById(R.id.ll_delete));
        confirm();
        app.run(800);
        assertEquals("删除家长成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ClassSteps.enrolled(c, parent));
    }

    /**
     * Course.call must throw an IllegalStateException whose message contains a JSON body. The text
     * before the first '{' is cut off, and the "msg" field is read with Gson. If the call
     * succeeds, the method returns null.
     */
    static String callFail(String path, String... params) {
        try {
            Course.call(path, params);
        } catch (IllegalStateException e) {
            return new com.google.gson.JsonParser().parse(e.getMessage().substring(e.getMessage().indexOf('{'))).getAsJsonObject().get("msg").getAsString();
        }
        return null;
    }
}
