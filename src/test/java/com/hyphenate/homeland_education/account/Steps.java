package com.hyphenate.homeland_education.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.db.DemoDBManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the account tests do as a user would, on top of AppDriver. */
class Steps {

    /**
     * A new install: the backend pointed at, storage allowed, and nothing of an earlier test's process left in
     * the app's singletons (the IM stand-in's session, the local database opened in that test's data folder).
     */
    static void newInstall() {
        // answers to an earlier test's requests are not for this one
        OkGo.getInstance().cancelAll();
        AppDriver.pointAtBackend();
        // the captcha an earlier test fetched without a token is not the one this test will see
        Backend.STORE.codes.remove("jcaptcha:");
        track();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        restart();
    }

    /** The screens this test's app created, for closing them at its end. */
    static final List<Activity> opened = new ArrayList<>();
    private static Object trackedApplication;

    /**
     * Closes the screens the test left open, as the system does when the app goes away: their countdown
     * threads (SMS resend buttons) post for two minutes more, and a screen still in its window would lay
     * itself out again in a later test.
     */
    static void closeApp() {
        for (Activity a : new ArrayList<>(opened)) {
            View decor = a.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
            if (!a.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
        opened.clear();
        OkGo.getInstance().cancelAll();
    }

    private static void track() {
        Application application = RuntimeEnvironment.getApplication();
        if (application == trackedApplication) return;
        trackedApplication = application;
        opened.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                opened.add(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                opened.remove(a);
            }
        });
    }

    /** The app's process started again: no IM session, the local database not yet opened. */
    static void restart() {
        DemoDBManager.getInstance().closeDB();
        EMClient.getInstance().logout(false);
    }

    /** Hands the result of the finished current screen back to the screen that started it for a result. */
    static void returnResult(AppDriver app, Activity caller) {
        Activity done = app.current;
        shadowOf(caller).receiveResult(new Intent(caller, done.getClass()), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        app.current = caller;
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int next = 0;

    /** A phone number no test has used. */
    static String newPhone() {
        return String.format("137%08d", (++next * 7919 + (int) (System.nanoTime() % 10000000)) % 100000000);
    }

    /** The text of the captcha image the app fetched last (as a user reads it off the image). */
    static String captcha() {
        String c = Backend.STORE.codes.get("jcaptcha:" + Shap.get(Shap.KEY_TOKEN_STRING));
        return c != null ? c : Backend.STORE.codes.get("jcaptcha:");
    }

    /** The login screen, and the screen its entry opens (忘记密码, 快速注册, the SMS login). */
    static AppDriver fromLogin(int entry, Class<? extends Activity> screen) {
        AppDriver app = new AppDriver().start(com.hyphenate.homeland_education.ui.LoginActivity.class);
        app.click(entry).runUntil(screen, 3000);
        org.junit.Assert.assertTrue(screen.isInstance(app.current));
        return app;
    }

    /** The screen the login screen's entry opens, with the SMS code sent to the phone (captcha typed as shown). */
    static AppDriver codeSent(int entry, Class<? extends Activity> screen, String phone) {
        AppDriver app = fromLogin(entry, screen);
        String captcha = awaitCaptcha(app);
        app.type(com.hyphenate.homeland_education.R.id.username, phone).type(com.hyphenate.homeland_education.R.id.et_image_code, captcha)
                .click(com.hyphenate.homeland_education.R.id.bt_send_sms_code).run(700);
        org.junit.Assert.assertEquals("发送短信验证码成功", toast());
        return app;
    }

    /**
     * Waits until the screen shows the captcha image it fetched (its iv_showCode), then reads it as the user does: the
     * text of the image the server drew last. Read before the image is shown, it would be the one an earlier screen
     * fetched, not the one the server checks.
     */
    static String awaitCaptcha(AppDriver app) {
        app.runUntil(() -> {
            View image = app.current.findViewById(com.hyphenate.homeland_education.R.id.iv_showCode);
            return (image == null || image.getBackground() != null) && captcha() != null;
        }, 5000);
        return captcha();
    }

    /** Waits until the app has fetched a new captcha image in place of the given one. */
    static String awaitNewCaptcha(AppDriver app, String old) {
        for (int i = 0; i < 50 && (captcha() == null || captcha().equals(old)); i++) app.run(100);
        return captcha();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view inside the fragment shown by the current activity (ids repeat across the main screen's tabs). */
    static void clickIn(AppDriver app, Class<? extends Fragment> fragment, int id) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null) {
                AppDriver.tap(f.getView().findViewById(id));
                return;
            }
        }
        throw new IllegalStateException("no " + fragment.getSimpleName() + " on " + app.current);
    }

    /** Clicks the first view showing this text on the current screen (or the row holding it that takes clicks). */
    static void clickText(AppDriver app, String text) {
        View v = withText(app.current.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" on " + app.current);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        AppDriver.tap(v);
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Goes back to an activity the app had open earlier (the ones above it finish). */
    static void backTo(AppDriver app, Class<? extends Activity> cls) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            Activity a = app.visited.get(i);
            if (cls.isInstance(a) && !a.isFinishing()) {
                app.current = a;
                return;
            }
            if (!a.isFinishing()) a.finish();
        }
        throw new IllegalStateException("no open " + cls.getSimpleName());
    }
}
