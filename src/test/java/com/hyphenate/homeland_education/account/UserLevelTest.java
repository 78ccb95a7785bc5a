package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.DetailProfileActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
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
        s.app.runUntil(() -> "1".equals(UserManager.USER_LEVER), 5000);

        s.app.click(R.id.ll_qrcode);

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ll_create_kecheng).getVisibility());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void aNewStudentsTopIconOpensTheScanner() {
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.runUntil(() -> "1".equals(UserManager.USER_LEVER), 5000);

        s.app.click(R.id.ll_qrcode).runUntil(ZXingScanActivity.class, 3000);

        assertTrue(s.app.current instanceof ZXingScanActivity);
    }

    @Test
    public void aStudentOpensATeachersXuetangFromHisProfileOnceHisRealNamePassed() {
        Session me = Session.loggedIn(Session.STUDENT);
        Store.Rec teacher = Session.account(Session.TEACHER, Steps.newPhone(), "secret1", "周老师");
        Social.friends(me.user, teacher);
        Social.openProfile(me.app, "老师", "周老师");
        me.app.click(R.id.tv_title_right).run(300);
        assertEquals("该老师为1级用户，尚未开通学堂", Steps.toast());
        assertTrue(me.app.current instanceof DetailProfileActivity);

        Session.realNamePassed(teacher);
        me.app.current.finish();
        Steps.backTo(me.app, MainActivityLv1.class);
        me.app.clickText("周老师").runUntil(DetailProfileActivity.class, 3000).run(500);
        me.app.click(R.id.tv_title_right).runUntil(XueTangOtherTeacherActivity.class, 3000);

        assertTrue(me.app.current instanceof XueTangOtherTeacherActivity);
    }
}
