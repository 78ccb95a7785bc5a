package com.hyphenate.homeland_education.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The walk from the start on a phone of 360 x 740 dp with native graphics: the login screen and the screens its
 * links open, then for a school, a teacher and a parent the main screen's tabs and every screen, dialog or pop-up
 * that a tap on a tab opens. Every control each shows (a view that takes taps or typing) must have a size and be on
 * the screen, or be brought there by a scroll (AppDriver.reach).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {

    @Test
    public void everyControlOfTheScreensNearTheStartCanBeTouched() throws Exception {
        Store.Rec teacher = Home.user(Session.TEACHER), parent = Home.user(Session.PARENT);
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(LoginActivity.class, 8000);
        controls(app, app.current.getWindow().getDecorView(), "login");
        for (int way : new int[]{R.id.kuaisu_register, R.id.btn_findpwd, R.id.iv_sms}) {
            app.click(way).run(500);
            controls(app, app.current.getWindow().getDecorView(), name(way));
            app.back(LoginActivity.class);
        }
        tabs(Home.schoolLogin().run(500), "school");
        tabs(Session.login(Session.TEACHER, teacher).run(500), "teacher");
        tabs(Session.login(Session.PARENT, parent).run(500), "parent");
    }

    /** Each tab of the main screen, and what each control of the tab opens (but signing out or switching roles). */
    private static void tabs(AppDriver app, String role) throws Exception {
        for (int tab : new int[]{R.id.ll_school, R.id.ll_ziyuan, R.id.ll_contact, R.id.ll_my}) {
            app.click(tab).run(800);
            controls(app, app.current.getWindow().getDecorView(), role + "-" + name(tab));
            List<Integer> ids = new ArrayList<>();
            for (View v : shown(Home.shownTab(app).getView(), new ArrayList<>())) {
                if (v.isClickable() && v.getId() != View.NO_ID && !ids.contains(v.getId())) ids.add(v.getId());
            }
            for (int id : ids) {
                View v = Home.shownTab(app).getView().findViewById(id);
                if (v == null || !v.isShown() || AppDriver.describe(v).matches(".*(退出|切换).*")) continue;
                String name = role + "-" + name(tab) + "-" + name(id);
                PopupWindow popBefore = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                Dialog dialogBefore = ShadowDialog.getLatestDialog();
                AppDriver.tap(v);
                app.run(800);
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (pop != null && pop != popBefore && pop.isShowing()) {
                    controls(app, pop.getContentView().getRootView(), name + "-pop");
                    pop.dismiss();
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != dialogBefore && dialog.isShowing()) {
                    controls(app, dialog.getWindow().getDecorView(), name + "-dialog");
                    dialog.dismiss();
                }
                if (app.current instanceof MainActivityLv1) continue;
                controls(app, app.current.getWindow().getDecorView(), name);
                app.back(MainActivityLv1.class);
            }
        }
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Reaches every control of a window as a finger would (AppDriver.reach fails on one it cannot). */
    private static void controls(AppDriver app, View window, String name) throws Exception {
        System.out.println(name + ": " + app.current.getClass().getSimpleName() + " " + app.screenshot("phone-" + name));
        for (View v : shown(window, new ArrayList<>())) {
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

    /** The views shown under v: of a pager, the page in sight (a user swipes to the others). */
    private static List<View> shown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (!(v instanceof android.support.v4.view.ViewPager) || child.getLeft() == v.getScrollX()) shown(child, out);
            }
        }
        return out;
    }
}
