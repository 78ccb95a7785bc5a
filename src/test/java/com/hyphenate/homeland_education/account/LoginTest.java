/*
 * Drives the login screen against the in-process backend and checks what a login leaves behind.
 * That covers the saved phone, the chat id, the token and the role in UserManager.userType and
 * ShapUser. The role codes the tests assert are "0" teacher, "3" student, "4" parent and "-1"
 * school. The server's role wins over the tab chosen. An account with two roles gets a role card
 * unless the device has a saved role. Repeated wrong passwords switch on the image captcha, and an
 * unknown token sends the app back to login.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.bean.UserTypeBean;
import com.hyphenate.homeland_education.db.DbOpenHelper;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.LoginSelectCardActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Job 2: logging in with phone and password (role tabs, image captcha, role card), and the session rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    @Test
    public void aTeacherLogsInWithPhoneAndPasswordAndReachesTheMainScreen() {
        Session s = Session.loggedIn(Session.TEACHER);
        assertTrue(s.app.current instanceof MainActivityLv1);
        // Login saves the role the server gave, here the teacher's "0".
        assertEquals("0", UserManager.userType);
        // what login keeps for the next start and the other screens
        assertEquals(s.phone, ShapUser.getString("key_user_name_phone"));
        assertEquals(String.valueOf(s.user.get("userId")), ShapUser.getString("key_user_hx_id"));
        // The saved token resolves to the same user record in the backend store.
        assertEquals(s.user, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
    }

    @Test
    public void theAccountsRoleWinsOverTheTabChosenOnTheLoginScreen() {
        String phone = Steps.newPhone();
        Session.account(Session.TEACHER, phone, Session.PASSWORD, "王老师");
        AppDriver app = new AppDriver().start(LoginActivity.class);
        // Tapping the student tab sets the role to "3" both in memory and in saved preferences
        // before any request.
        app.click(R.id.ll_tab_student);
        assertEquals("3", UserManager.userType);
        assertEquals("3", ShapUser.getString(UserManager.KEY_USER_TYPE));

        app.type(R.id.username, phone).type(R.id.password, Session.PASSWORD).click(R.id.bt_login).runUntil(MainActivityLv1.class, 8000);

        assertTrue(app.current instanceof MainActivityLv1);
        // After login both places hold the server's "0", not the tab's "3".
        assertEquals("0", UserManager.userType);
        assertEquals("0", ShapUser.getString(UserManager.KEY_USER_TYPE));
    }

    @Test
    public void aPersonWithTwoRolesPicksOneOnTheRoleCardAndTheDeviceRemembersIt() {
        // a teacher who made his student account by switching roles (the "me" tab's switch)
        Session teacher = Session.loggedIn(Session.TEACHER);
        String phone = teacher.phone;
        // Switching roles creates a student account for the same phone, and the current token now
        // resolves to it (userType 3).
        SwitchRoleTest.switchRole(teacher.app);
        Store.Rec student = Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING));
        assertEquals(3, student.n("userType"));
        // he logs in on another phone, which has no role of his saved
        Steps.closeApp();
        // Restarting, deleting the local database and clearing the saved login type leave no saved
        // role. The server then answers with the role card instead of a main screen.
        Steps.restart();
        RuntimeEnvironment.getApplication().deleteDatabase("app_local.db");
        ShapApp.clearType();
        AppDriver app = new AppDriver().start(LoginActivity.class);
        Session.login(app, Session.TEACHER, phone, Session.PASSWORD);
        app.runUntil(LoginSelectCardActivity.class, 5000);
        assertTrue(app.current instanceof LoginSelectCardActivity);

        // Choosing the student tab on the card logs in as the student record.
        app.click(R.id.ll_tab_student).click(R.id.bt_queren).runUntil(MainActivityLv1.class, 8000);

        assertTrue(app.current instanceof MainActivityLv1);
        assertEquals("3", UserManager.userType);
        assertEquals(student, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        // The chosen role is saved in two places: the local database, keyed by the phone, and
        // ShapApp.
        UserTypeBean saved = DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).findUserType(phone);
        assertEquals("3", saved.getType());
        assertEquals("3", ShapApp.getType(ShapApp.KEY_LOGIN_TYPE));

        // the next login on this device sends the saved role and goes straight in, without the card
        Steps.restart();
        AppDriver again = new AppDriver().start(LoginActivity.class);
        Session.login(again, Session.TEACHER, phone, Session.PASSWORD);
        again.runUntil(MainActivityLv1.class, 8000);
        // No card appears in any screen visited on this login, because the saved role is sent.
        for (Object a : again.visited) assertFalse(a instanceof LoginSelectCardActivity);
        assertEquals(student, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
    }

    @Test
    public void aSchoolLogsInFromTheStartsLoginScreenThroughTheRoleCardAndKeepsItsRole() {
        // a school's account and its record, which the platform opens (operator data: no screen of the app makes them)
        String phone = Steps.newPhone();
        // Role "-1" makes a school account. Its schools record links both orgid and userId to the
        // school's own userId.
        Store.Rec school = Session.account("-1", phone, Session.PASSWORD, "星光学校");
        Store.Rec record = new Store.Rec();
        record.put("orgid", school.n("userId"));
        record.put("orgName", "星光学校");
        record.put("orgType", 1);
        record.put("userId", school.n("userId"));
        // The insert holds the store's monitor, so it does not interleave with other code that
        // synchronizes on the same object.
        synchronized (Backend.STORE) {
            Backend.STORE.insert("schools", "schoolRecId", record);
        }
        // Starts from the splash screen and waits up to 8000 ms for it to hand over to login.
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        app.type(R.id.username, phone).type(R.id.password, Session.PASSWORD).click(R.id.bt_login).runUntil(LoginSelectCardActivity.class, 5000);
        assertTrue(app.current instanceof LoginSelectCardActivity);

        // the card's role (teacher, preselected) is not given to a school: the server answers -1
        app.click(R.id.bt_queren).runUntil(MainActivityLv1.class, 8000);

        assertTrue(app.current instanceof MainActivityLv1);
        assertEquals("-1", UserManager.userType);
        assertEquals(-1, school.n("userType"));
        assertEquals(school, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        // its "me" tab is the school's, named as the school, with the manager entries
        app.click(R.id.ll_my).run(500);
        // The school's name shown on the me tab and the visible manager entry show that the
        // school's version of the tab was built.
        assertTrue(app.texts().contains("星光学校"));
        assertTrue(app.current.findViewById(R.id.ll_manager_teacher).isShown());
    }

    @Test
    public void afterRepeatedWrongPasswordsTheServerAsksForTheImageCaptchaAndChecksIt() {
        String phone = Steps.newPhone();
        Session.account(Session.PARENT, phone, Session.PASSWORD, "张家长");
        AppDriver app = new AppDriver().start(LoginActivity.class);
        View codeRow = app.current.findViewById(R.id.ll_code);
        // Passes 1 and 2 send wrong1 and wrong2. Each gets the generic error and the captcha row
        // stays GONE. The third wrong password (wrong3) is what switches it on.
        for (int i = 1; i <= 2; i++) {
            Session.login(app, Session.PARENT, phone, "wrong" + i);
            app.run(700);
            assertEquals("用户名或密码错误", Steps.toast());
            assertEquals(View.GONE, codeRow.getVisibility());
        }
        Session.login(app, Session.PARENT, phone, "wrong3");
        app.run(700);
        assertEquals("密码错误次数过多，请输入图片验证码", Steps.toast());
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        String captcha = Steps.awaitCaptcha(app);
        assertNotNull(captcha);
        // Gives the captcha image time to be set as the view's background.
        app.run(300);
        assertNotNull("the captcha image is shown", app.current.findViewById(R.id.iv_showCode).getBackground());

        // the right password alone is not enough now, nor with a wrong captcha
        app.type(R.id.username, phone).type(R.id.password, Session.PASSWORD).click(R.id.bt_login).run(700);
        assertEquals("请输入图片验证码", Steps.toast());
        // With the right password, a captcha that always differs from the real one (1111 if it is
        // 0000, else 0000) is refused.
        app.type(R.id.password, Session.PASSWORD).type(R.id.et_image_code, captcha.equals("0000") ? "1111" : "0000").click(R.id.bt_login).run(700);
        assertEquals("图片验证码错误", Steps.toast());

        // Reads the captcha the screen holds now before the last attempt, which logs the parent in
        // with role "4".
        captcha = Steps.awaitCaptcha(app);
        app.type(R.id.password, Session.PASSWORD).type(R.id.et_image_code, captcha).click(R.id.bt_login).runUntil(MainActivityLv1.class, 8000);
        assertTrue(app.current instanceof MainActivityLv1);
        assertEquals("4", UserManager.userType);
    }

    @Test
    public void theLoginScreenChecksItsFieldsAndTheServerRefusesUnknownUsers() {
        AppDriver app = new AppDriver().start(LoginActivity.class);
        // Field checks in order: empty phone, then 23800000000 (11 digits but refused as invalid),
        // then 1380000 (7 digits, refused for length), then an empty password. None of them runs
        // time.
        app.type(R.id.username, "").type(R.id.password, "x").click(R.id.bt_login);
        assertEquals("请输入手机号", Steps.toast());
        app.type(R.id.username, "23800000000").click(R.id.bt_login);
        assertEquals("手机号码不合法", Steps.toast());
        app.type(R.id.username, "1380000").click(R.id.bt_login);
        assertEquals("手机号码长度必须为11位", Steps.toast());
        app.type(R.id.username, "13800000000").type(R.id.password, "").click(R.id.bt_login);
        assertEquals("密码不能为空", Steps.toast());

        // A fresh phone with no account passes every field check, and the server refuses it; no
        // token is saved.
        app.type(R.id.username, Steps.newPhone()).type(R.id.password, Session.PASSWORD).click(R.id.bt_login).run(700);
        assertEquals("该用户不存在", Steps.toast());
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", Shap.get(Shap.KEY_TOKEN_STRING));
    }

    @Test
    public void aCallWithATokenTheServerNoLongerKnowsEndsTheSessionAndReturnsToLogin() {
        Session s = Session.loggedIn(Session.TEACHER);
        // Drops the token on the server while the app still holds it.
        Backend.STORE.logout(Shap.get(Shap.KEY_TOKEN_STRING));

        // Opening the me tab makes a call with that token, and the answer sends the app to login
        // within 5000 ms.
        s.app.click(R.id.ll_my).runUntil(LoginActivity.class, 5000);

        assertTrue(s.app.current instanceof LoginActivity);
        // Ending the session also clears the saved phone.
        assertEquals("", ShapUser.getString("key_user_name_phone"));
    }
}
