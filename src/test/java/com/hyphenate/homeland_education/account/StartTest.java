/*
 * Exercises the app's start from FirstSplashActivity. It covers the first-run cleanup and guide
 * flag, the splash screen's image, the update check against versions the backend holds, and the
 * automatic login with a saved session. Each test begins from Steps.newInstall and drives the app
 * with AppDriver, either until a target screen or for a fixed time. It then inspects the visited
 * screens, the preference stores, and the latest dialog or started intent. Tests that add a
 * version remove it again in a finally block, so later starts in the same store do not meet that
 * version.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.UpdateMustDialog;
import com.hyphenate.homeland_education.dialog.UpdateNormalDialog;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.SplashActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** Job 1: the start (first-run wipe and guide, splash, update check, auto-login). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    @Test
    public void theFirstStartWipesAnOlderVersionsLoginAndReachesTheLoginScreenThroughTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        ShapUser.putString("key_user_name_phone", "13900000001");  // left by an older version

        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);

        // Index 1 is the screen right after FirstSplashActivity, so this checks that the start
        // passes through the splash on its way to the login screen.
        assertEquals(SplashActivity.class, app.visited.get(1).getClass());
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", ShapUser.getString("key_user_name_phone"));
        assertTrue(ShapApp.getBoolean(ShapApp.KEY_IS_SHOW_FIRST_APP_GUIDE));
        // The first start writes this marker, and splashImage writes the same value to skip the
        // first-run path.
        assertEquals("9.0.3", ShapLv1.get(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3));
    }

    @Test
    public void aSavedLoginOpensTheMainScreenInItsRoleAtTheNextStart() {
        // The phone is 13944 followed by a number derived from System.nanoTime, so different runs
        // get different phones.
        String phone = "13944" + (100000 + (int) (System.nanoTime() % 900000));
        Session.account(Session.STUDENT, phone, Session.PASSWORD, "小明");
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        Session.login(app, Session.STUDENT, phone, Session.PASSWORD);
        app.runUntil(MainActivityLv1.class, 8000);
        // the app is started again: a new process has no IM session and reads the role from the user store
        EMClient.getInstance().logout(false);
        // The role in memory is set to "0" first, so the final "3" must come from this second
        // start and not from the earlier login.
        UserManager.userType = "0";
        UserManager.getInstance().init();

        AppDriver again = new AppDriver().start(FirstSplashActivity.class).runUntil(MainActivityLv1.class, 8000);

        assertTrue(again.current instanceof MainActivityLv1);
        // No screen of the second start may be the login screen, so the saved session alone must
        // reach the main screen.
        for (Object a : again.visited) assertFalse(a instanceof LoginActivity);
        assertEquals("3", UserManager.userType);
    }

    @Test
    public void aNewerVersionTheServerHoldsIsOfferedAndItsPackageDownloadedForInstall() throws Exception {
        // The package body is a short known byte string, so the saved file can be compared with it
        // byte for byte.
        byte[] apk = "PK-new-version".getBytes("UTF-8");
        Store.Rec v = Backend.addVersion("9.1.0", "修复了若干问题", apk);
        try {
            // Grants the permission to request package installs before the start, so the update
            // path can go as far as handing the package to the installer.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            AppDriver app = new AppDriver().start(FirstSplashActivity.class).run(1500);

            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof UpdateNormalDialog);
            assertEquals("修复了若干问题", ((TextView) offer.findViewById(R.id.tv_desc)).getText().toString());
            AppDriver.tap(offer.findViewById(R.id.bt_update));

            Intent install = null;
            // Polls for at most 10 s: each pass advances the main looper by 100 ms and sleeps 20
            // ms of real time for work off the main thread. It then drains every started intent
            // and keeps an ACTION_VIEW one as the install request.
            for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) install = next;
                }
            }
            assertNotNull("the package was handed to the installer", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package must be offered through the app's FileProvider authority, not as a plain
            // file address.
            assertEquals("com.hyphenate.homeland_education.fileprovider", install.getData().getAuthority());
            File saved = new File(AppPathManager.getInstance().getRootPath(), "家园共育.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            Backend.STORE.table("versions").remove(v);
        }
    }

    @Test
    public void anOfferedUpdatePutOffLetsTheStartGoOnToTheLoginScreen() {
        // 9.0.4 differs from the 9.0.3 marker only in its last part and must get the optional
        // dialog, while 10.0.0 below changes the first part and must get the mandatory one.
        Store.Rec v = Backend.addVersion("9.0.4", "", new byte[1]);
        try {
            AppDriver app = new AppDriver().start(FirstSplashActivity.class).run(1500);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof UpdateNormalDialog);
            AppDriver.tap(offer.findViewById(R.id.bt_cancel));
            app.runUntil(LoginActivity.class, 5000);
            assertTrue(app.current instanceof LoginActivity);
        } finally {
            Backend.STORE.table("versions").remove(v);
        }
    }

    @Test
    public void aNewMajorVersionMustBeInstalledAndRefusingItClosesTheApp() {
        Store.Rec v = Backend.addVersion("10.0.0", "重大更新", new byte[1]);
        try {
            AppDriver app = new AppDriver().start(FirstSplashActivity.class).run(1500);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof UpdateMustDialog);
            // The mandatory dialog is not cancelable, so back or a tap outside cannot dismiss it;
            // only its buttons close it.
            assertFalse(shadowOf(offer).isCancelable());
            AppDriver.tap(offer.findViewById(R.id.bt_exit));
            app.run(2000);
            // Refusing the update leaves the splash current but finishing, with no screen after
            // it.
            assertTrue(app.current instanceof SplashActivity);
            assertTrue(app.current.isFinishing());
            for (Object a : app.visited) assertFalse(a instanceof LoginActivity);
        } finally {
            Backend.STORE.table("versions").remove(v);
        }
    }

    /** The splash image the start shows, with the ads list the main screen kept from the server. */
    static int splashImage(String adsList) {
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");  // not the first start
        ShapApp.put(ShapApp.KEY_SLPASH_IMAGE_DATA, adsList);
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 5000);
        assertTrue(app.current instanceof LoginActivity);
        // Index 1 is the splash screen; it still holds its views after the login screen has become
        // current.
        ImageView image = app.visited.get(1).findViewById(R.id.iv_splash);
        // Returns 0 when the image has no drawable; otherwise it returns the resource id
        // Robolectric recorded, so the default splash_bg can be told apart from a loaded ad.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSplashShowsTheAdOfTheCurrentWindowAndFallsBackOnAListItCannotRead() {
        // Using the current time as the ad's end time puts that ad at or past its end by the time
        // the splash checks it.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String ads = "[{\"picturePath\":\"" + Backend.url() + "ad.png\",\"onlineTime\":\"2000-01-01 00:00:00\",\"downlineTime\":\"2999-01-01 00:00:00\"}]";
        // An ad whose window spans the present, with its image served by the backend, must replace
        // the default image.
        assertNotEquals(R.drawable.splash_bg, splashImage(ads));
        String expired = "[{\"picturePath\":\"x.png\",\"onlineTime\":\"2000-01-01 00:00:00\",\"downlineTime\":\"" + now + "\"}]";
        assertEquals(R.drawable.splash_bg, splashImage(expired));
        // A JSON object instead of an array, and below it a truncated array, must each give the
        // default image instead of breaking the start.
        assertEquals(R.drawable.splash_bg, splashImage("{\"msg\":\"not a list\"}"));
        assertEquals(R.drawable.splash_bg, splashImage("[{\"picturePath\": "));
    }
}
