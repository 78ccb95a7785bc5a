package com.hyphenate.homeland_education.home;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * The screens the first touches from the start reach, on a phone of 360 x 740 dp with native graphics: every control
 * each shows (a view that takes taps or typing) has a size and is on the screen, or is brought there by a scroll.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    @Test
    public void everyControlOfTheScreensNearTheStartCanBeTouched() throws Exception {
        Store.Rec teacher = Home.user(Session.TEACHER);
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        controls(app, app.current.getWindow().getDecorView(), "login");
        for (int way : new int[]{R.id.kuaisu_register, R.id.btn_findpwd, R.id.iv_sms}) {
            app.click(way).run(500);
            controls(app, app.current.getWindow().getDecorView(), app.current.getResources().getResourceEntryName(way));
            app.back(LoginActivity.class);
        }
        Session.login(app, Session.TEACHER, teacher.s("phone"), teacher.s("password"));
        app.runUntil(MainActivityLv1.class, 8000).run(500);
        int[][] entries = {
                {R.id.ll_school, R.id.ll_qrcode, R.id.ll_lingdang, R.id.iv_calendar, R.id.ll_kecheng, R.id.ll_weike, R.id.ll_wendang, R.id.ll_create},
                {R.id.ll_ziyuan, R.id.ll_search},
                {R.id.ll_contact},
                {R.id.ll_my, R.id.iv_user_head, R.id.iv_small_qrcode, R.id.ll_menu01, R.id.ll_menu02, R.id.ll_menu03, R.id.ll_menu04,
                        R.id.ll_huiyuan_container, R.id.ll_my_wallet, R.id.ll_shixunbu, R.id.ll_mytuiguang, R.id.ll_online_chat,
                        R.id.ll_safe_center, R.id.ll_my_setting, R.id.ll_about}};
        for (int[] tab : entries) {
            app.click(tab[0]).run(800);
            controls(app, app.current.getWindow().getDecorView(), app.current.getResources().getResourceEntryName(tab[0]));
            for (int i = 1; i < tab.length; i++) {
                String name = app.current.getResources().getResourceEntryName(tab[i]);
                android.widget.PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                AppDriver.tap(Home.shownTab(app).getView().findViewById(tab[i]));
                app.run(800);
                android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (pop != before && pop.isShowing()) {
                    controls(app, pop.getContentView().getRootView(), name);
                    pop.dismiss();
                }
                if (app.current instanceof MainActivityLv1) continue;
                controls(app, app.current.getWindow().getDecorView(), name);
                app.back(MainActivityLv1.class);
            }
        }
    }

    /** Reaches every control of a window as a finger would (AppDriver.reach fails on one it cannot). */
    private static void controls(AppDriver app, View window, String name) throws Exception {
        System.out.println(name + ": " + app.current.getClass().getSimpleName() + " " + app.screenshot("phone-" + name));
        for (View v : shown(window, new java.util.ArrayList<>())) {
            if (!v.isClickable() && !(v instanceof EditText) || empty(v)) continue;
            AppDriver.reach(v, "touch");
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            System.out.println("  " + AppDriver.describe(v) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
        }
    }

    /** A list with no rows yet: nothing of it to touch. */
    private static boolean empty(View v) {
        if (v instanceof android.widget.AdapterView) return ((android.widget.AdapterView<?>) v).getCount() == 0;
        return v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null
                && ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() == 0;
    }

    private static java.util.List<View> shown(View v, java.util.List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // of a pager, the page in sight (a user swipes to the others)
                if (!(v instanceof android.support.v4.view.ViewPager) || child.getLeft() == v.getScrollX()) shown(child, out);
            }
        }
        return out;
    }
}
