/*
 * Drives the settings screen of a logged-in app under Robolectric, with each test starting from
 * Steps.newInstall and ending in Steps.closeApp. Each test opens the "me" tab and clicks its
 * settings row inside MyFragment, which openSettings wraps and returns as the settings activity.
 * The tests then check results in three places: the app's screen stack (AppDriver.current and
 * visited), its preference stores, and, for the questions page, the HTML the server returns at the
 * address the web view was told to load.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CommonProblemActivity;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.SystemSettingActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 8: the settings screen and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /**
     * Waits 800 ms for the "me" tab, then clicks the settings row through Steps.clickIn, which
     * looks only inside MyFragment's view; if any other screen is current 500 ms later, the
     * assertion fails the calling test.
     */
    static SystemSettingActivity openSettings(Session s) {
        s.app.click(R.id.ll_my).run(800);
        Steps.clickIn(s.app, MyFragment.class, R.id.ll_my_setting);
        s.app.run(500);
        assertTrue(s.app.current instanceof SystemSettingActivity);
        return (SystemSettingActivity) s.app.current;
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenAndTheNextStartAsksForALoginAgain() {
        String phone = Steps.newPhone();
        Session.account(Session.STUDENT, phone, Session.PASSWORD, "小李");
        // The account exists on the server before the app starts, so the login below finds it; the
        // start runs through the splash until the login screen, for at most 8000 ms.
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        Session.login(app, Session.STUDENT, phone, Session.PASSWORD);
        app.runUntil(MainActivityLv1.class, 8000);
        // Kept so the test can check after logging out that this main screen was itself finished,
        // not merely covered by the login screen.
        MainActivityLv1 main = (MainActivityLv1) app.current;
        app.click(R.id.ll_my).run(800);
        Steps.clickIn(app, MyFragment.class, R.id.ll_my_setting);
        app.run(500);

        app.click(R.id.bt_exit).runUntil(LoginActivity.class, 3000);

        assertTrue(app.current instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // Logging out must leave the stored phone as the empty string rather than the last login's
        // phone.
        assertEquals("", ShapUser.getString("key_user_name_phone"));
        // Closes the local database and ends the IM session as a new process would, so the second
        // start sees only what logging out left in storage.
        Steps.restart();
        AppDriver again = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        assertTrue(again.current instanceof LoginActivity);
        // No screen of the second start may be the main screen, not even briefly before the login
        // screen.
        for (Object a : again.visited) assertFalse(a instanceof MainActivityLv1);
    }

    @Test
    public void theCommonQuestionsAreTheServersPageOfThePlatformsQuestions() throws Exception {
        Session s = Session.loggedIn(Session.STUDENT);
        Store.Rec faq = new Store.Rec();
        faq.put("question", "如何找回密码？");
        faq.put("answer", "在登录页点击忘记密码，按手机验证码重设。");
        // The question is written while holding the store's monitor, so the insert cannot overlap
        // other code that synchronizes on the store, and before the screen opens, so the served
        // page already includes it.
        synchronized (Backend.STORE) {
            Backend.STORE.insert("faqs", "faqId", faq);
        }
        openSettings(s);

        s.app.click(R.id.ll_common).run(300);

        assertTrue(s.app.current instanceof CommonProblemActivity);
        // The shadow reports the address the web view was told to load; the test fetches that
        // address itself with OkHttp, since the web view renders no page here.
        String url = shadowOf((WebView) s.app.current.findViewById(R.id.webView)).getLastLoadedUrl();
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            // The page text is the assertion message, so a failure shows what the server actually
            // returned.
            assertTrue(html, html.contains("如何找回密码？") && html.contains("按手机验证码重设"));
        }
    }

    @Test
    public void theWifiAutoplaySwitchIsKeptAcrossVisits() {
        Session s = Session.loggedIn(Session.TEACHER);
        SystemSettingActivity settings = openSettings(s);
        SwitchButton autoplay = settings.findViewById(R.id.sb_wifi_auto_play_video);
        // Autoplay is on by default; turning it off stores true under the close-autoplay key, so
        // the stored flag is the inverse of the switch.
        assertTrue(autoplay.isChecked());

        AppDriver.check(autoplay, false);
        assertTrue(Shap.getBoolean(Shap.KEY_IS_Close_Auto_play));

        // Finishing the screen and opening settings again from the main screen makes a new
        // settings activity, whose switch state can come only from the stored flag.
        settings.finish();
        Steps.backTo(s.app, MainActivityLv1.class);
        Steps.clickIn(s.app, MyFragment.class, R.id.ll_my_setting);
        s.app.run(500);
        assertFalse(((SwitchButton) s.app.current.findViewById(R.id.sb_wifi_auto_play_video)).isChecked());
    }
}
