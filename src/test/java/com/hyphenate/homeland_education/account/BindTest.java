/*
 * Robolectric tests for the security centre's bindings: an e-mail address, a new phone number, and
 * the QQ switch. Codes are read from Backend.STORE.codes, which holds one code per phone number or
 * e-mail address. So each step that sends a code must run before its code is typed. emailScreen,
 * bindEmail and boundEarlier build on one another: the phone code unlocks the e-mail screen, and a
 * bound e-mail is what the phone-change flow verifies with. Every test starts from a fresh install
 * and closes the app afterwards.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.BindEmailActivity;
import com.hyphenate.homeland_education.ui.BindPhoneActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 10: binding an e-mail address or a new phone, and QQ / WeChat, in the security centre. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * Runs after every test so no screens are left over for the next test.
     */
    @After
    public void close() {
        Steps.closeApp();
    }

    /**
     * Gives every test a fresh install before it logs in.
     */
    @Before
    public void install() {
        Steps.newInstall();
    }

    /** The e-mail screen with the SMS code sent to the user's phone and typed in. */
    static AppDriver emailScreen(Session s) {
        BindAccountActivity centre = ChangePasswordTest.securityCentre(s);
        s.app.click(R.id.ll_email).run(300);
        assertTrue(s.app.current instanceof BindEmailActivity);
        // awaitCaptcha waits for the image code to load, and the SMS code is sent to the phone the
        // session registered.
        s.app.type(R.id.et_image_code, Steps.awaitCaptcha(s.app)).click(R.id.bt_send_code).run(700);
        // The code is looked up by the session's phone only after the send step has had 700 ms to
        // reach the backend.
        return s.app.type(R.id.et_phone_code, Backend.STORE.codes.get(s.phone));
    }

    /** On the e-mail screen: the address, the code sent to it, 下一步; the address is bound. */
    static AppDriver bindEmail(Session s, String email) {
        AppDriver app = emailScreen(s);
        // The address's own code is stored under the address itself once this send completes.
        app.type(R.id.et_email, email).click(R.id.bt_send_email_code).run(700);
        assertEquals("发送邮箱验证码成功", Steps.toast());
        // After 下一步 the backend user record should carry the address; the callers check this.
        app.type(R.id.et_email_code, Backend.STORE.codes.get(email)).click(R.id.bt_next).run(700);
        return app;
    }

    /** A user who bound an e-mail address before, back on the main screen. */
    static void boundEarlier(Session s, String email) {
        // The e-mail is checked in the user record before returning to the main screen. The main
        // screen is where securityCentre starts its route through the me tab.
        bindEmail(s, email);
        assertEquals(email, s.user.s("email"));
        Steps.backTo(s.app, com.hyphenate.homeland_education.ui.lv1.MainActivityLv1.class);
    }

    @Test
    public void aUserBindsAnEmailAddressWithTheCodesSentToTheirPhoneAndToTheAddress() {
        Session s = Session.loggedIn(Session.TEACHER);
        // The address is built from the session's phone, so each new account gets its own address.
        String email = "t" + s.phone + "@mail.example";
        AppDriver app = bindEmail(s, email);

        assertEquals("绑定邮箱成功", Steps.toast());
        assertEquals(email, s.user.s("email"));
        Steps.backTo(app, BindAccountActivity.class);
        // The security centre shows the bound address once it is back in front.
        assertEquals(email, ((TextView) app.current.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void aBadAddressOrAWrongEmailCodeBindsNothing() {
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = emailScreen(s);
        // A malformed address is rejected before any code is sent, so no run is needed.
        app.type(R.id.et_email, "not-an-address").click(R.id.bt_send_email_code);
        assertEquals("邮箱地址不合法", Steps.toast());

        String email = "s" + s.phone + "@mail.example";
        app.type(R.id.et_email, email).click(R.id.bt_send_email_code).run(700);
        String code = Backend.STORE.codes.get(email);
        // Picks a code that surely differs from the real one. If the real code is 000000, 111111
        // is typed; otherwise 000000 is typed.
        app.type(R.id.et_email_code, code.equals("000000") ? "111111" : "000000").click(R.id.bt_next).run(700);
        assertEquals("邮箱验证码错误", Steps.toast());
        // The user's e-mail field stays the empty string after the wrong code.
        assertEquals("", s.user.s("email"));
    }

    @Test
    public void aUserWithABoundEmailMovesTheAccountToANewPhone() {
        Session s = Session.loggedIn(Session.TEACHER);
        String email = "p" + s.phone + "@mail.example";
        boundEarlier(s, email);
        // A phone number with no account, to move this account to.
        String newPhone = Steps.newPhone();
        ChangePasswordTest.securityCentre(s);
        AppDriver app = s.app.click(R.id.ll_phone).run(300);
        assertTrue(app.current instanceof BindPhoneActivity);

        app.type(R.id.et_image_code, Steps.awaitCaptcha(app)).click(R.id.bt_send_email_code).run(700);
        // On the bind-phone screen, bt_send_email_code and et_email_code verify the bound e-mail
        // first. Then the new number gets its own SMS code.
        app.type(R.id.et_email_code, Backend.STORE.codes.get(email)).type(R.id.et_new_phonenumber, newPhone).click(R.id.bt_send_sms_code).run(700);
        app.type(R.id.et_sms_code, Backend.STORE.codes.get(newPhone)).click(R.id.bt_finish).run(700);

        assertEquals("绑定手机成功", Steps.toast());
        assertEquals(newPhone, s.user.s("phone"));
        Steps.backTo(app, BindAccountActivity.class);
        // The security centre's phone row shows the new number.
        assertEquals(newPhone, ((TextView) app.current.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aPhoneThatHasAnAccountCannotBeBound() {
        String taken = Steps.newPhone();
        // Registers another account on the number first, so binding it must fail.
        Session.account(Session.TEACHER, taken, Session.PASSWORD, "郑老师");
        Session s = Session.loggedIn(Session.STUDENT);
        String email = "q" + s.phone + "@mail.example";
        boundEarlier(s, email);
        ChangePasswordTest.securityCentre(s);
        AppDriver app = s.app.click(R.id.ll_phone).run(300);
        app.type(R.id.et_image_code, Steps.awaitCaptcha(app)).click(R.id.bt_send_email_code).run(700);
        app.type(R.id.et_email_code, Backend.STORE.codes.get(email)).type(R.id.et_new_phonenumber, taken).click(R.id.bt_send_sms_code).run(700);
        // The backend still issues an SMS code to the taken number; the refusal comes only at the
        // finish step.
        app.type(R.id.et_sms_code, Backend.STORE.codes.get(taken)).click(R.id.bt_finish).run(700);

        assertEquals("该手机号码已注册", Steps.toast());
        // The student's record keeps the phone the session registered with.
        assertEquals(s.phone, s.user.s("phone"));
    }

    @Test
    public void bindingQqIsRefusedByTheSignInServiceAndTheSwitchTurnsBackOff() {
        Session s = Session.loggedIn(Session.TEACHER);
        BindAccountActivity centre = ChangePasswordTest.securityCentre(s);
        SwitchButton qq = centre.findViewById(R.id.sb_qq);
        assertFalse(qq.isChecked());

        // Flips the switch in code, and run(500) lets the bind attempt finish.
        AppDriver.check(qq, true);
        s.app.run(500);

        assertFalse(qq.isChecked());
        // No row for this user was written to the userBinds table.
        assertTrue(Backend.STORE.where("userBinds", "userId", s.user.get("userId")).isEmpty());
    }
}
