package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.CommandRecordListActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** Job 33: a class's QR code and its free keys (支付口令): a teacher makes one, a student who enters it joins free. */
@RunWith(RobolectricTestRunner.class)
public class FreeKeyTest {

    /** The teacher's class detail, from a row of my classes. */
    private static AppDriver teachersClass(AppDriver app, Store.Rec course) {
        ClassSteps.detail(app, course);
        return app;
    }

    @Test
    public void aTeacherMakesAFreeKeyAndAStudentWhoEntersItJoinsThePricedClassFree() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "钢琴一对一", 200);
        // selling it, he had his real name passed: logged in again, he is a level-2 teacher
        AppDriver app = teachersClass(Classes.loginAgain(t), course);

        app.click(R.id.ll_right);
        Classes.clickInPopup(app, R.id.ll_zhifuma);
        app.runUntil(CommandRecordListActivity.class, 2000).run(500);
        app.click(R.id.ll_right).run(1000);
        Store.Rec key = Backend.STORE.where("free_keys", "resourceId", course.s("resourceId")).get(0);
        String freeKey = key.s("freeKey");
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("口令支付码:\n" + freeKey, shown.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull("the unused keys list it", Classes.text(app, "口令码:" + freeKey));

        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver scan = Classes.scanner(s.app);
        scan.type(R.id.et_key, freeKey).click(R.id.iv_search).runUntil(CourseDetailActivityLv1.class, 3000).run(500);
        assertEquals("报名成功", Classes.toast());
        assertTrue(ClassSteps.enrolled(course, s.user));
        assertEquals(1, key.n("useState"));
        assertEquals(s.user.s("fullName"), key.s("useUserFullName"));

        // a key serves once
        Session other = Session.loggedIn(Session.STUDENT);
        AppDriver scan2 = Classes.scanner(other.app);
        scan2.type(R.id.et_key, freeKey).click(R.id.iv_search).run(1000);
        assertEquals("该口令已被使用", Classes.toast());
        assertFalse(ClassSteps.enrolled(course, other.user));
    }

    @Test
    public void onlyTheClassTeacherMakesKeysAndTheClassQrCodeShowsItsCode() {
        Store.Rec other = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "周老师");
        Store.Rec notMine = ClassSteps.course(other, "别人的书法课", 50);
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "书法入门", 50);
        AppDriver app = teachersClass(Classes.loginAgain(t), course);
        app.click(R.id.ll_right);
        Classes.clickInPopup(app, R.id.ll_share);
        app.runUntil(CourseQrcodeActivity.class, 2000).run(1500);
        assertNotNull(Classes.text(app, "RZ" + com.hyphenate.homeland_education.util.BinaryCenversionUtil.getThretySix(course.n("resourceId"))));

        // the pay-code list of someone else's class, as the class menu opens it: no screen offers it to him (the menus
        // show it to the class's teacher only), so it is started here for the server's refusal (an error path)
        app.start(new Intent(app.current, CommandRecordListActivity.class).putExtra("resourceId", notMine.n("resourceId"))
                .putExtra("createUser", t.user.s("userId")).putExtra("amount", 50.0).putExtra("pcImg", ""));
        app.run(500).click(R.id.ll_right).run(1000);
        assertEquals("只有课程的老师才能生成口令", Classes.toast());
        assertTrue(Backend.STORE.where("free_keys", "resourceId", notMine.s("resourceId")).isEmpty());
    }
}
