/*
 * Robolectric tests of what the user level, read into UserManager.USER_LEVER after login, changes
 * on screen. A new teacher's top icon opens a popup menu, a new student's opens the scanner, and a
 * teacher's xuetang opens from his profile only after Session.realNamePassed. Each login test
 * first waits for the level to load, because the icon acts on it. The profile test makes both
 * accounts before logging in, since the app holds one logged-in user at a time.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * Every account has its level (t6) from its creation on, by the server's one rule: the home tab's top icon
 * acts on it, and a teacher's xuetang opens from his profile once his real name passed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {

    @Test
    public void aNewTeachersTopIconOpensHisMenuWithoutTheShareEntry() {
        Session s = Session.loggedIn(Session.TEACHER);
        // Waits up to 5000 ms for level "1" to load; a click before that would meet an unset
        // level.
        s.app.runUntil(() -> "1".equals(UserManager.USER_LEVER), 5000);

        s.app.click(R.id.ll_qrcode);

        // The menu is the latest popup recorded on the application's shadow, so the null check
        // covers the case where the click showed none.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ll_create_kecheng).getVisibility());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ll_scan).getVisibility());
        // A new teacher's menu has the create and scan rows but not share.
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void aNewStudentsTopIconOpensTheScanner() {
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.runUntil(() -> "1".equals(UserManager.USER_LEVER), 5000);

        // Runs until the scanner screen is current, giving up after 3000 ms.
        s.app.click(R.id.ll_qrcode).runUntil(ZXingScanActivity.class, 3000);

        assertTrue(s.app.current instanceof ZXingScanActivity);
    }

    @Test
    public void aStudentOpensATeachersXuetangFromHisProfileOnceHisRealNamePassed() {
        Store.Rec teacher = Session.account(Session.TEACHER, Steps.newPhone(), Session.PASSWORD, "周老师");
        Store.Rec me = Session.account(Session.STUDENT, Steps.newPhone(), Session.PASSWORD, "小王");
        Social.friends(me, teacher);
        AppDriver app = Session.login(Session.STUDENT, me);
        Social.openProfile(app, "老师", "周老师");
        app.click(R.id.tv_title_right).run(300);
        // A level-1 teacher's xuetang is refused with a toast, and the student stays on the
        // profile.
        assertEquals("该老师为1级用户，尚未开通学堂", Steps.toast());
        assertTrue(app.current instanceof DetailProfileActivity);

        Session.realNamePassed(teacher);
        // the student, logged in again
        app = Session.login(Session.STUDENT, me);
        Social.openProfile(app, "老师", "周老师");
        app.click(R.id.tv_title_right).runUntil(XueTangOtherTeacherActivity.class, 3000);

        assertTrue(app.current instanceof XueTangOtherTeacherActivity);
    }
}
