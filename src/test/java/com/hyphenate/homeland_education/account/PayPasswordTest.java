/*
 * Drives setting the wallet's pay password. The pad screen takes six digits twice, and a second
 * screen sends an SMS code after an image captcha. The code typed back makes the server store the
 * digits as payPassword on the user record. typeOnPad taps the pad's digit buttons by their
 * labels; padOpened reaches the pad through the security centre. The failing test checks that a
 * mismatched confirmation keeps the pad open and that a wrong code leaves no payPassword key.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.SetPayPassword01Activity;
import com.hyphenate.homeland_education.ui.SetPayPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 11: setting the wallet's pay password (kept on the server as the user's "payPassword"). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /** Types six digits on the pay password pad. */
    static void typeOnPad(AppDriver app, String digits) {
        // For each character, finds the view inside the pad whose text is that digit and taps it.
        // A run of 200 ms after the last digit lets the pad react to the full entry.
        View pad = app.current.findViewById(R.id.numberCodeView);
        for (char d : digits.toCharArray()) {
            AppDriver.tap(Steps.withText(pad, String.valueOf(d)));
        }
        app.run(200);
    }

    /**
     * Opens the security centre, then the pay password entry, and asserts the pad screen is
     * current.
     */
    static AppDriver padOpened(Session s) {
        ChangePasswordTest.securityCentre(s);
        s.app.click(R.id.ll_change_pay_password).run(300);
        assertTrue(s.app.current instanceof SetPayPasswordActivity);
        return s.app;
    }

    @Test
    public void aUserSetsAPayPasswordConfirmedByTheCodeSentToTheirPhone() {
        Session s = Session.loggedIn(Session.STUDENT);
        AppDriver app = padOpened(s);
        // The pad screen is kept so its finishing state can be checked after success.
        SetPayPasswordActivity pad = (SetPayPasswordActivity) app.current;
        typeOnPad(app, "246810");
        // The second six-digit entry confirms the first; equal entries move on to the SMS screen.
        typeOnPad(app, "246810");
        assertTrue(app.current instanceof SetPayPassword01Activity);

        app.type(R.id.et_image_code, Steps.awaitCaptcha(app)).click(R.id.bt_send_sms_code).run(700);
        assertEquals("发送短信验证码成功", Steps.toast());
        app.type(R.id.et_sms_code, Backend.STORE.codes.get(s.phone)).click(R.id.bt_ok).run(700);

        assertEquals("设置支付密码成功", Steps.toast());
        assertEquals("246810", s.user.s("payPassword"));
        assertTrue(app.current.isFinishing());
        assertTrue(pad.isFinishing());
    }

    @Test
    public void aMismatchedSecondEntryOrAWrongCodeSetsNothing() {
        Session s = Session.loggedIn(Session.TEACHER);
        AppDriver app = padOpened(s);
        // 111111 then 222222 do not match, so a toast appears and the pad screen stays current for
        // a new pair.
        typeOnPad(app, "111111");
        typeOnPad(app, "222222");
        assertEquals("两次输入密码不一致", Steps.toast());
        assertTrue(app.current instanceof SetPayPasswordActivity);

        typeOnPad(app, "135790");
        typeOnPad(app, "135790");
        app.type(R.id.et_image_code, Steps.awaitCaptcha(app)).click(R.id.bt_send_sms_code).run(700);
        String code = Backend.STORE.codes.get(s.phone);
        // A code that always differs from the issued one: 111111 if the store holds 000000, else
        // 000000.
        app.type(R.id.et_sms_code, code.equals("000000") ? "111111" : "000000").click(R.id.bt_ok).run(700);

        assertEquals("短信验证码错误", Steps.toast());
        // Neither failure stored any pay password: the key is absent, not merely different.
        assertFalse(s.user.containsKey("payPassword"));
    }
}
