/*
 * Drives closing an account end to end against the in-process backend. A teacher session is logged
 * in, and the closing screen is started over the main screen. A captcha is solved to get an SMS
 * code, and the code typed back decides whether the user record is marked deleted. closeScreen is
 * the shared setup both tests call; it leaves the app on the closing screen with the code already
 * sent to the session's phone. Each test starts from a fresh install and closes the app
 * afterwards.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.ZhuXiaoActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Job 12: closing the account. Its screen is opened only by MyAccountInfoTeacherActivity, which no screen
 * opens; the test opens it from the main screen as that one does.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /**
     * Starts the closing screen from whichever activity is current, then solves the image captcha
     * and presses send. It runs 700 ms so the SMS request reaches the backend before a test reads
     * Backend.STORE.codes.
     */
    static AppDriver closeScreen(Session s) {
        s.app.current.startActivity(new Intent(s.app.current, ZhuXiaoActivity.class));
        s.app.run(500);
        assertTrue(s.app.current instanceof ZhuXiaoActivity);
        s.app.type(R.id.et_image_code, Steps.awaitCaptcha(s.app)).click(R.id.bt_send_sms_code).run(700);
        return s.app;
    }

    @Test
    public void aTeacherClosesTheAccountWithTheCodeSentToTheirPhoneAndCanNoLongerLogIn() {
        Session s = Session.loggedIn(Session.TEACHER);
        // The main screen is kept so that, after closing, its finishing state shows the screens
        // below the closing screen were ended too.
        MainActivityLv1 main = (MainActivityLv1) s.app.current;
        AppDriver app = closeScreen(s);
        // Only the first three characters are compared, so any text the button shows after the
        // sent marker does not affect the check.
        assertEquals("已发送", ((android.widget.Button) app.current.findViewById(R.id.bt_send_sms_code)).getText().toString().substring(0, 3));

        app.type(R.id.et_sms_code, Backend.STORE.codes.get(s.phone)).click(R.id.ll_zhuxiaotongzhi).runUntil(LoginActivity.class, 3000);

        assertTrue(app.current instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // delFlag 1 is the closed mark on the server record, and the later login attempt is
        // answered with the no-such-user toast.
        assertEquals(1, s.user.n("delFlag"));
        assertEquals(null, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        Session.login(app, Session.TEACHER, s.phone, s.password);
        app.run(700);
        assertEquals("该用户不存在", Steps.toast());
    }

    @Test
    public void aWrongOrMissingCodeKeepsTheAccountOpen() {
        Session s = Session.loggedIn(Session.TEACHER);
        AppDriver app = closeScreen(s);
        app.type(R.id.et_sms_code, "").click(R.id.ll_zhuxiaotongzhi);
        assertEquals("请输入短信验证码", Steps.toast());
        String code = Backend.STORE.codes.get(s.phone);
        // Types a six-digit code that always differs from the issued one: if the store holds
        // 000000 it types 111111, otherwise 000000.
        app.type(R.id.et_sms_code, code.equals("000000") ? "111111" : "000000").click(R.id.ll_zhuxiaotongzhi).run(700);
        assertEquals("短信验证码错误", Steps.toast());
        assertEquals(0, s.user.n("delFlag"));
        assertTrue(app.current instanceof ZhuXiaoActivity);
    }
}
