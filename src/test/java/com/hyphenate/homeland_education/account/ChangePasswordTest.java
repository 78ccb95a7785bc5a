/*
 * Robolectric tests for changing the login password from the security centre. securityCentre opens
 * that screen from the me tab, and BindTest uses it as well. codeSent builds on it to reach the
 * change-password screen with an SMS code already sent, whose value sits in Backend.STORE.codes
 * under the user's phone. The tests then fill in the code and the new password twice, and check
 * the backend user record.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.ChangePasswordActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 9: changing the login password from the security centre. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Runs after every test so screens do not leak into the next test.
     */
    @After
    public void close() {
        Steps.closeApp();
    }

    /**
     * Gives every test a fresh install.
     */
    @Before
    public void install() {
        Steps.newInstall();
    }

    /** The security centre, opened from the "me" tab. */
    static BindAccountActivity securityCentre(Session s) {
        // Session.fromMe opens the row from the me tab and waits for the given activity; run(500)
        // lets the screen load before the check.
        Session.fromMe(s.app, R.id.ll_safe_center, BindAccountActivity.class);
        s.app.run(500);
        assertTrue(s.app.current instanceof BindAccountActivity);
        return (BindAccountActivity) s.app.current;
    }

    static AppDriver codeSent(Session s) {
        securityCentre(s);
        s.app.click(R.id.ll_changepassword).run(300);
        assertTrue(s.app.current instanceof ChangePasswordActivity);
        // The image code has to load before the SMS code can be requested.
        String captcha = Steps.awaitCaptcha(s.app);
        s.app.type(R.id.et_image_code, captcha).click(R.id.bt_send_sms_code).run(700);
        assertEquals("发送短信验证码成功", Steps.toast());
        return s.app;
    }

    @Test
    public void aUserChangesTheirPasswordWithTheCodeSentToTheirPhone() {
        Session s = Session.loggedIn(Session.TEACHER);
        // Recording starts before codeSent, so the update request sent later is captured in this
        // list.
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        AppDriver app = codeSent(s);

        app.type(R.id.et_sms_code, Backend.STORE.codes.get(s.phone))
                .type(R.id.et_new_password, "changed99").type(R.id.et_new_password1, "changed99").click(R.id.bt_commit).run(700);

        assertEquals("修改成功", Steps.toast());
        // A successful change closes the change-password screen.
        assertTrue(app.current.isFinishing());
        assertEquals("changed99", s.user.s("password"));
        // the new password goes to the server in the request's body, not in its address
        assertNull(AppDriver.sent(sent, "updatePasswordV2.action").url().queryParameter("newPassword"));
    }

    @Test
    public void aWrongCodeOrAWeakPasswordChangesNothing() {
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = codeSent(s);
        String code = Backend.STORE.codes.get(s.phone);

        // A mismatch is caught on the screen itself, with no request to wait for.
        app.type(R.id.et_sms_code, code).type(R.id.et_new_password, "changed99").type(R.id.et_new_password1, "changed98").click(R.id.bt_commit);
        assertEquals("两次输入的密码不一致", Steps.toast());
        // A password of eight digits only fails the digit-and-letter rule.
        app.type(R.id.et_new_password, "12345678").type(R.id.et_new_password1, "12345678").click(R.id.bt_commit);
        assertEquals("密码至少8位数的数字与字母组合", Steps.toast());
        // Only this last case reaches the server, hence the run(700). The wrong code is chosen to
        // differ from the real one: 111111 if the real code is 000000, otherwise 000000.
        app.type(R.id.et_sms_code, code.equals("000000") ? "111111" : "000000")
                .type(R.id.et_new_password, "changed99").type(R.id.et_new_password1, "changed99").click(R.id.bt_commit).run(700);
        assertEquals("短信验证码错误", Steps.toast());
        // After all three refusals the stored password is still the one the session registered
        // with.
        assertEquals(s.password, s.user.s("password"));
    }
}
