/*
 * Drives registration, which is opened from the login screen. codeSent brings the register screen
 * to the point where an SMS code has been sent to the phone. A test then types the code and a
 * password, sees the phone filled back into the login screen, and picks a role card that logs in.
 * The tests check the created user record, the token, that the password was not in request
 * addresses, and that the account works after a fresh install. The refusals cover a wrong code, a
 * phone already taken and field rules the screen checks itself.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.Register4_0_2Activity;
import com.hyphenate.homeland_education.ui.RegisterSelectCardActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 5: registering a new account and picking its role card. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /** The register screen, opened from the login screen, with the SMS code sent to the phone. */
    static AppDriver codeSent(String phone) {
        // Uses the shared helper with the register button and screen class, so all tests here
        // start from the same sent-code state.
        return Steps.codeSent(R.id.kuaisu_register, Register4_0_2Activity.class, phone);
    }

    @Test
    public void aNewUserRegistersPicksTheStudentCardAndCanLogInLater() {
        String phone = Steps.newPhone();
        // Collects requests sent from here on, so the registration and card-login addresses can be
        // inspected at the end.
        List<okhttp3.Request> sent = AppDriver.recordRequests();
        AppDriver app = codeSent(phone);
        String code = Backend.STORE.codes.get(phone);

        app.type(R.id.et_sms_code, code).type(R.id.et_password, "abc12345").click(R.id.bt_complete).run(700);
        assertEquals("注册成功", Steps.toast());
        // The first visited activity is the login screen, and its phone field now holds the
        // registered phone.
        assertEquals(phone, ((EditText) app.visited.get(0).findViewById(R.id.username)).getText().toString());
        app.runUntil(RegisterSelectCardActivity.class, 3000);
        // Choosing the student card logs in as a student, giving role "3" in the app and userType
        // 3 on the server record.
        app.click(R.id.ll_tab_student).click(R.id.bt_queren).runUntil(MainActivityLv1.class, 8000);

        assertTrue(app.current instanceof MainActivityLv1);
        assertEquals("3", UserManager.userType);
        List<Store.Rec> kept = Backend.STORE.where("users", "phone", phone);
        assertEquals(1, kept.size());
        assertEquals(3, kept.get(0).n("userType"));
        assertEquals(kept.get(0), Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING)));
        // the password went to the server in the bodies of the registration and of the card's login, not in their addresses
        assertNull(AppDriver.sent(sent, "regTeacher.action").url().queryParameter("password"));
        assertNull(AppDriver.sent(sent, "login.action").url().queryParameter("password"));

        // After a fresh install, logging in with the registered phone and password still reaches
        // the main screen.
        Steps.newInstall();
        AppDriver later = new AppDriver().start(LoginActivity.class);
        Session.login(later, Session.STUDENT, phone, "abc12345");
        later.runUntil(MainActivityLv1.class, 8000);
        assertTrue(later.current instanceof MainActivityLv1);
    }

    @Test
    public void aWrongSmsCodeOrATakenPhoneIsRefused() {
        String phone = Steps.newPhone();
        AppDriver app = codeSent(phone);
        String code = Backend.STORE.codes.get(phone);
        // A code that always differs from the issued one (111111 if the store holds 000000, else
        // 000000) creates no user.
        app.type(R.id.et_sms_code, code.equals("000000") ? "111111" : "000000").type(R.id.et_password, "abc12345").click(R.id.bt_complete).run(700);
        assertEquals("短信验证码错误", Steps.toast());
        assertTrue(Backend.STORE.where("users", "phone", phone).isEmpty());

        String taken = Steps.newPhone();
        // The phone already belongs to an account, so registering it again is refused and the user
        // count for it stays 1.
        Session.account(Session.TEACHER, taken, Session.PASSWORD, "钱老师");
        AppDriver again = codeSent(taken);
        again.type(R.id.et_sms_code, Backend.STORE.codes.get(taken)).type(R.id.et_password, "abc12345").click(R.id.bt_complete).run(700);
        assertEquals("该手机号码已注册", Steps.toast());
        assertEquals(1, Backend.STORE.where("users", "phone", taken).size());
    }

    @Test
    public void theRegisterScreenChecksItsFields() {
        AppDriver app = Steps.fromLogin(R.id.kuaisu_register, Register4_0_2Activity.class);
        app.type(R.id.username, "").click(R.id.bt_complete);
        assertEquals("请输入手机号码", Steps.toast());
        // abc123 has 6 characters and is refused as shorter than 8.
        app.type(R.id.username, "13700000000").type(R.id.et_image_code, "1234").type(R.id.et_sms_code, "123456").type(R.id.et_password, "abc123").click(R.id.bt_complete);
        assertEquals("密码长度最少8位", Steps.toast());
        // abcdefgh has 8 letters and no digit, so the mixed rule refuses it.
        app.type(R.id.et_password, "abcdefgh").click(R.id.bt_complete);
        assertEquals("密码至少是数字和字母的组合", Steps.toast());
        // abc1234567890123456 has 3 + 10 + 6 = 19 characters, one over the 18 maximum.
        app.type(R.id.et_password, "abc1234567890123456").click(R.id.bt_complete);
        assertEquals("密码长度最大18位", Steps.toast());
        // Sending a code with the 7-digit 1370000 is refused for length.
        app.type(R.id.username, "1370000").click(R.id.bt_send_sms_code);
        assertEquals("手机号码必须为11位", Steps.toast());
        assertNotNull(app.current);
    }
}
