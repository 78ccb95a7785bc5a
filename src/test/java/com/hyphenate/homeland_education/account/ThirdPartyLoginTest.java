package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv2.ThirdPartLoginBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * Job 4: QQ / WeChat login. The sign-in service's stand-in answers that the platform is not authorised,
 * so the login screen stays; the binding screen, which a platform account new to the server leads to
 * (answer 201), binds it to a phone account.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    @Test
    public void qqAndWechatLoginAreRefusedByTheSignInServiceAndTheLoginScreenStays() {
        int binds = Backend.STORE.table("userBinds").size();
        AppDriver app = new AppDriver().start(LoginActivity.class);

        app.click(R.id.iv_qq).run(500);
        assertTrue(app.current instanceof LoginActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.click(R.id.iv_wechat).run(500);
        assertTrue(app.current instanceof LoginActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("", Shap.get(Shap.KEY_TOKEN_STRING));
        assertEquals(binds, Backend.STORE.table("userBinds").size());
    }

    /** A QQ account the server has seen at a sign-in and keeps unbound. */
    static Store.Rec unboundPlatformAccount() {
        Store.Rec bind = new Store.Rec();
        bind.put("bindType", "1");
        bind.put("openid", "qq-" + System.nanoTime());
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("userBinds", "userBindId", bind);
        }
    }

    static AppDriver bindScreen(Store.Rec bind) {
        AppDriver app = new AppDriver().start(LoginActivity.class);
        // started as the login screen starts it for an unbound platform account: its QQ and WeChat buttons get there only
        // once the platform authorises, which the sign-in stand-in never does (see the test above)
        app.current.startActivity(new Intent(app.current, ThirdPartLoginBindActivity.class).putExtra("userBindId", bind.n("userBindId")));
        app.run(300);
        assertTrue(app.current instanceof ThirdPartLoginBindActivity);
        return app;
    }

    @Test
    public void theBindingScreenBindsThePlatformAccountToAPhoneAccount() {
        String phone = Steps.newPhone();
        Store.Rec user = Session.account(Session.TEACHER, phone, Session.PASSWORD, "冯老师");
        Store.Rec bind = unboundPlatformAccount();
        AppDriver app = bindScreen(bind);

        app.type(R.id.et_phone, phone).type(R.id.et_password, Session.PASSWORD).click(R.id.bt_bind).run(700);

        assertEquals("绑定成功", Steps.toast());
        assertTrue(app.current.isFinishing());
        assertEquals(user.get("userId"), bind.get("userId"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldBindsNothing() {
        String phone = Steps.newPhone();
        Session.account(Session.STUDENT, phone, Session.PASSWORD, "小陈");
        Store.Rec bind = unboundPlatformAccount();
        AppDriver app = bindScreen(bind);

        app.type(R.id.et_phone, "").click(R.id.bt_bind);
        assertEquals("请输入手机号", Steps.toast());
        app.type(R.id.et_phone, phone).type(R.id.et_password, "").click(R.id.bt_bind);
        assertEquals("请输入密码", Steps.toast());
        app.type(R.id.et_password, "secret2").click(R.id.bt_bind).run(700);
        assertEquals("用户名或密码错误", Steps.toast());
        assertNull(bind.get("userId"));
        assertTrue(app.current instanceof ThirdPartLoginBindActivity);
    }
}
