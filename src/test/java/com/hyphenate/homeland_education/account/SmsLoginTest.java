/*
 * Covers logging in with an SMS code. Steps.codeSent opens the SMS login screen from the login
 * screen's SMS icon, types the phone and the captcha the server drew, and requests a code; the
 * test then reads that code from the backend store's codes map by phone. The tests check the toast
 * each refused input shows and that a refused attempt leaves the stored token unchanged. They also
 * check that a successful login finishes the SMS screen and hands its result to the login screen,
 * which then opens the main screen in the account's role.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.SmsLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 3: logging in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /** The SMS login screen, opened from the login screen, with the code sent to the phone. */
    static AppDriver codeSent(String phone) {
        // The assertion inside Steps.codeSent fails the calling test unless the send shows the
        // success toast.
        return Steps.codeSent(R.id.iv_sms, SmsLoginActivity.class, phone);
    }

    @Test
    public void aUserLogsInWithTheCodeSentToTheirPhoneInTheRoleOfTheTabAndARoleWithoutAccountIsRefused() {
        String phone = Steps.newPhone();
        Store.Rec student = Session.account(Session.STUDENT, phone, Session.PASSWORD, "小亮");
        // what the signed-out app keeps of its last login (signing out tells the server nothing)
        String kept = Shap.get(Shap.KEY_TOKEN_STRING);
        AppDriver app = codeSent(phone);
        // The first visited screen is the login screen that started the SMS screen for a result;
        // it is needed below to hand that result back.
        Activity login = app.visited.get(0);
        String code = Backend.STORE.codes.get(phone);
        assertNotNull(code);

        // the phone has no teacher's account: refused, as the password login refuses a phone without one
        app.click(R.id.ll_tab_teacher).type(R.id.et_sms_code, code).click(R.id.bt_complete).run(700);
        assertEquals("该用户不存在", Steps.toast());
        assertTrue(app.current instanceof SmsLoginActivity && !app.current.isFinishing());
        // The token must equal the one from before the attempt, so a refused login stores nothing.
        assertEquals(kept, Shap.get(Shap.KEY_TOKEN_STRING));

        // Only the tab changes: the code typed before stays in its field and is accepted for the
        // student role.
        app.click(R.id.ll_tab_student).click(R.id.bt_complete).run(700);
        assertTrue(app.current.isFinishing());
        // The finished screen's result is passed to the login screen by hand before waiting for
        // the main screen, for at most 8000 ms.
        Steps.returnResult(app, login);
        app.runUntil(MainActivityLv1.class, 8000);
        assertTrue(app.current instanceof MainActivityLv1);
        // The stored token must resolve on the server to the very student record created at the
        // start of this test.
        assertEquals(student, Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        assertEquals("3", UserManager.userType);
    }

    @Test
    public void aWrongCodeOrAMissingFieldIsRefused() {
        String phone = Steps.newPhone();
        Session.account(Session.STUDENT, phone, Session.PASSWORD, "小红");
        String kept = Shap.get(Shap.KEY_TOKEN_STRING);
        AppDriver app = codeSent(phone);
        String code = Backend.STORE.codes.get(phone);

        // Types whichever of the two fixed codes differs from the real one, so the code is always
        // wrong: if the server sent 000000, the test types 111111.
        app.type(R.id.et_sms_code, code.equals("000000") ? "111111" : "000000").click(R.id.bt_complete).run(700);
        assertEquals("短信验证码错误", Steps.toast());
        assertTrue(app.current instanceof SmsLoginActivity);
        assertEquals(kept, Shap.get(Shap.KEY_TOKEN_STRING));

        // No run follows these clicks, so each toast must come from the click itself, without
        // waiting for any server answer.
        app.type(R.id.et_sms_code, "").click(R.id.bt_complete);
        assertEquals("验证码不能为空", Steps.toast());
        // The image code is emptied while the right SMS code is typed back, so the captcha field
        // is the only one missing.
        app.type(R.id.et_image_code, "").type(R.id.et_sms_code, code).click(R.id.bt_complete);
        assertEquals("请输入图片验证码", Steps.toast());
        app.type(R.id.username, "").click(R.id.bt_complete);
        assertEquals("请输入手机号码", Steps.toast());
    }

    @Test
    public void noCodeIsSentWithoutTheRightImageCaptcha() {
        String phone = Steps.newPhone();
        Session.account(Session.STUDENT, phone, Session.PASSWORD, "小刚");
        AppDriver app = new AppDriver().start(LoginActivity.class);
        app.click(R.id.iv_sms).run(300);
        // Waits until the captcha image is shown, so the text read is the one the server will
        // check.
        String captcha = Steps.awaitCaptcha(app);

        // Picks whichever of 0000 and 1111 differs from the drawn captcha, so the captcha is
        // always wrong.
        app.type(R.id.username, phone).type(R.id.et_image_code, captcha.equals("0000") ? "1111" : "0000").click(R.id.bt_send_sms_code).run(700);

        assertEquals("图片验证码错误", Steps.toast());
        // No code is stored for the phone, which shows the server sent none.
        assertEquals(null, Backend.STORE.codes.get(phone));
    }
}
