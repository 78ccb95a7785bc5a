/*
 * Drives password recovery over two screens. FindPwdActivity takes the phone and an image captcha
 * and has the server send a ticket to that phone. FindPwd1Activity takes a new captcha, the ticket
 * and the new password twice. ticketSent runs the first screen and records its captcha in the
 * static field first. That lets each test wait for a different captcha on the second screen. The
 * tests check the outcome on the stored user record and by logging in again.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.FindPwd1Activity;
import com.hyphenate.homeland_education.ui.FindPwdActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 6: finding a lost password by phone (captcha, SMS ticket, new password). */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /** The second step, reached from the login screen: the account found and the ticket sent to its phone. */
    static String first;

    /**
     * Opens the first screen from login, types the phone and the captcha, and waits up to 3000 ms
     * for the second screen. The ticket is then readable from Backend.STORE.codes.
     */
    static AppDriver ticketSent(String phone) {
        AppDriver app = Steps.fromLogin(R.id.btn_findpwd, FindPwdActivity.class);
        String captcha = Steps.awaitCaptcha(app);
        // Overwritten on every call, so it always holds the captcha of the most recent ticketSent.
        // awaitNewCaptcha uses it to tell the second screen's captcha apart from this one.
        first = captcha;
        app.type(R.id.et_tel, phone).type(R.id.et_image_code, captcha).click(R.id.bt_queren).runUntil(FindPwd1Activity.class, 3000);
        assertTrue(app.current instanceof FindPwd1Activity);
        return app;
    }

    @Test
    public void aUserSetsANewPasswordWithTheTicketSentToTheirPhoneAndLogsInWithIt() {
        String phone = Steps.newPhone();
        Store.Rec user = Session.account(Session.TEACHER, phone, "oldpass1", "孙老师");
        // The list collects the requests sent after this call, so the checkTicket request can be
        // inspected at the end.
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        AppDriver app = ticketSent(phone);
        String ticket = Backend.STORE.codes.get(phone);
        // The second screen shows its own captcha; waiting for one different from first avoids
        // typing the stale value.
        String captcha = Steps.awaitNewCaptcha(app, first);

        app.type(R.id.imgCodeET, captcha).type(R.id.phoneCodeET, ticket)
                .type(R.id.newPasswordET, "newpass88").type(R.id.passRepeatET, "newpass88").click(R.id.nextBtn).run(1000);

        assertEquals("密码重置成功", Steps.toast());
        assertEquals("newpass88", user.s("password"));
        Steps.backTo(app, LoginActivity.class);
        Session.login(app, Session.TEACHER, phone, "newpass88");
        app.runUntil(MainActivityLv1.class, 8000);
        assertTrue(app.current instanceof MainActivityLv1);
        // the new password went to the server in the request's body, not in its address
        assertNull(AppDriver.sent(sent, "checkTicket.action").url().queryParameter("password"));
    }

    @Test
    public void aWrongTicketOrMismatchedPasswordsLeaveThePasswordAsItWas() {
        String phone = Steps.newPhone();
        Store.Rec user = Session.account(Session.STUDENT, phone, "oldpass1", "小周");
        AppDriver app = ticketSent(phone);
        String ticket = Backend.STORE.codes.get(phone);
        String captcha = Steps.awaitNewCaptcha(app, first);

        // Mismatched entries (newpass88 and newpass89) are refused with no time run.
        app.type(R.id.imgCodeET, captcha).type(R.id.phoneCodeET, ticket)
                .type(R.id.newPasswordET, "newpass88").type(R.id.passRepeatET, "newpass89").click(R.id.nextBtn);
        assertEquals("两次输入密码不一致", Steps.toast());
        // Both fields now hold the same letters-only value, so the mismatch check passes and the
        // letters-and-digits rule refuses it.
        app.type(R.id.passRepeatET, "newpassword").type(R.id.newPasswordET, "newpassword").click(R.id.nextBtn);
        assertEquals("密码必须是数字和字母的组合", Steps.toast());
        // Valid matching passwords with a ticket that always differs from the issued one (111111
        // if the store holds 000000, else 000000). This attempt runs 1000 ms for the server's
        // answer.
        app.type(R.id.phoneCodeET, ticket.equals("000000") ? "111111" : "000000")
                .type(R.id.newPasswordET, "newpass88").type(R.id.passRepeatET, "newpass88").click(R.id.nextBtn).run(1000);
        assertEquals("验证码错误", Steps.toast());
        // None of the three attempts changed the stored password.
        assertEquals("oldpass1", user.s("password"));
    }

    @Test
    public void anUnknownPhoneOrAWrongCaptchaSendsNoTicket() {
        String phone = Steps.newPhone();
        Session.account(Session.TEACHER, phone, "oldpass1", "吴老师");
        AppDriver app = Steps.fromLogin(R.id.btn_findpwd, FindPwdActivity.class);
        String captcha = Steps.awaitCaptcha(app);
        // A freshly generated phone has no account, so the server reports no user for it.
        app.type(R.id.et_tel, Steps.newPhone()).type(R.id.et_image_code, captcha).click(R.id.bt_queren).run(1000);
        assertEquals("该手机号码下无用户", Steps.toast());

        // the screen fetched a new captcha
        captcha = Steps.awaitNewCaptcha(app, captcha);
        // Same wrong-value trick for the four-digit captcha: 1111 if the real one is 0000, else
        // 0000.
        app.type(R.id.et_tel, phone).type(R.id.et_image_code, captcha.equals("0000") ? "1111" : "0000").click(R.id.bt_queren).run(1000);
        assertEquals("图片验证码错误", Steps.toast());
        app.type(R.id.et_image_code, "").click(R.id.bt_queren);
        assertEquals("请输入验证码", Steps.toast());
        // No ticket was ever stored for the real phone, and the screen stays on the first step.
        assertNull(Backend.STORE.codes.get(phone));
        assertTrue(app.current instanceof FindPwdActivity);
    }
}
