/*
 * Checks which fragment fills the main screen's container for each role, read through
 * Home.shownTab after bottom tabs are tapped. A parent gets MyFragment_P and a student gets
 * MyFragment. A school account gets MyFragmentSchool, both after a login and after a start from
 * the splash screen with a saved login. The last test slows the profile request to check that
 * turning the phone while the school's me tab loads leaves no loading dialog showing.
 */
package com.hyphenate.homeland_education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hyphenate.ehetu_parent.fragment.MyFragment_P;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.fragment.MyCommunicationFragment;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.fragment.MyFragmentSchool;
import com.hyphenate.homeland_education.fragment.lv1.XueTangLv1Fragment;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.ui.FirstSplashActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's three tabs for each role: home, contacts, and the role's own "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRolesTest {

    @Test
    public void aParentGetsTheParentsOwnMeTabAndTheContactsTab() {
        AppDriver app = Home.login(Session.PARENT, Home.user(Session.PARENT));
        // The home fragment fills the container straight after login.
        assertTrue(Home.shownTab(app) instanceof XueTangLv1Fragment);

        app.click(R.id.ll_my).run(500);
        assertTrue(Home.shownTab(app) instanceof MyFragment_P);
        // Tapping the tab also selects its label.
        assertTrue(app.current.findViewById(R.id.tv_tab_my).isSelected());

        app.click(R.id.ll_contact).run(500);
        assertTrue(Home.shownTab(app) instanceof MyCommunicationFragment);
        assertTrue(app.texts().contains("好友"));
    }

    @Test
    public void aTeacherAndAStudentShareTheMeTabThatKnowsBoth() {
        AppDriver app = Home.login(Session.STUDENT, Home.user(Session.STUDENT));
        app.click(R.id.ll_my).run(500);
        // The exact class is compared, so a subclass of MyFragment would fail here, where
        // instanceof would not.
        assertEquals(MyFragment.class, Home.shownTab(app).getClass());
        assertTrue(app.texts().contains("切换到老师"));
    }

    @Test
    public void aSchoolAccountWithASavedLoginGetsTheTabsWithTheSchoolsMeTab() {
        // a school's account, which logged in once through the login screen and the role card; this version has run before
        Home.schoolLogin();
        // The key is set after the login and before the splash starts, so the splash reads it on
        // this start.
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");

        // A fresh driver starts from the splash; with the saved login it must reach the main
        // screen within 8000 ms, without the login screen.
        AppDriver app = new AppDriver().start(FirstSplashActivity.class).runUntil(MainActivityLv1.class, 8000).run(500);

        assertTrue(app.current instanceof MainActivityLv1);
        assertTrue(Home.shownTab(app) instanceof XueTangLv1Fragment);
        app.click(R.id.ll_my).run(500);
        assertTrue(Home.shownTab(app) instanceof MyFragmentSchool);
        // ll_school brings back the home fragment.
        app.click(R.id.ll_school).run(200);
        assertTrue(Home.shownTab(app) instanceof XueTangLv1Fragment);
    }

    @Test
    public void aSchoolTurningThePhoneWhileItsMeTabLoadsKeepsNoLoadingBoxOfTheOldScreen() {
        AppDriver app = Home.schoolLogin().run(500);
        // a slow network: the profile's answer takes a second to come
        com.lzy.okgo.OkGo okGo = com.lzy.okgo.OkGo.getInstance();
        // newBuilder keeps the current client's settings. Only requests whose path ends in
        // getUserInfo.action are held, for one second (1_000_000_000 ns); all others pass straight
        // through.
        okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("getUserInfo.action")) java.util.concurrent.locks.LockSupport.parkNanos(1_000_000_000L);
            return chain.proceed(chain.request());
        }).build());
        // No run follows the click, so the profile request is still waiting when the dialog is
        // read.
        app.click(R.id.ll_my);
        // the school's profile is still being asked for: its loading box is up when the phone turns
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // turn recreates the screen and runs for 1000 ms; the old screen's loading dialog must be
        // dismissed, not left showing.
        app.turn(1000);
        assertFalse(loading.isShowing());
    }
}
