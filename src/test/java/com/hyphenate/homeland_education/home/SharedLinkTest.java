package com.hyphenate.homeland_education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.ui.SplashActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.DocumentOpenActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.PlayWeiKeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 19: a shared link opens the app at the resource, school, teacher or live room it names. */
@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {

    /** What a browser does with the link: a VIEW intent, resolved by the system to one of the app's screens. */
    private static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager matches the intent against the manifest's filters; the assertion
        // fails with the URL in its message when none matches.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen takes " + url, to);
        // Makes the intent explicit, so AppDriver starts exactly the activity the filter chose.
        return view.setClassName(to.activityInfo.packageName, to.activityInfo.name);
    }

    /** Opens the link with the app already used (this version has run before) and returns the screen it opens. */
    private static Intent open(String url) {
        // Marks this version as run before, so the splash goes its usual way instead of doing the
        // first start's wipe.
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");
        new AppDriver().start(link(url));
        // The first screen started after the link, taken to be the one the link names.
        return Home.allStarted().get(0);
    }

    @Test
    public void aSharedMicroLectureLinkOpensItThenTheAppGoesOnToTheMainScreen() {
        Home.login(Session.STUDENT, Home.user(Session.STUDENT));
        // The login's own starts are forgotten, so the list below holds only what the link causes.
        Home.forgetStarted();
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");

        AppDriver app = new AppDriver().start(link("homeland-education://open/resource/1?resourceId=15"));
        assertTrue(app.current instanceof SplashActivity);
        // Two seconds of looper time, enough for the splash to open the lecture and then move on.
        Home.idle(2000);

        // the lecture opens from the splash, which then goes on to the main screen as without a link
        List<Intent> opened = Home.allStarted();
        // Exactly two starts: the lecture first, then the main screen.
        assertEquals(2, opened.size());
        assertEquals(PlayWeiKeActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(15, opened.get(0).getIntExtra("resourceId", 0));
        assertEquals(MainActivityLv1.class.getName(), opened.get(1).getComponent().getClassName());
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        Home.login(Session.TEACHER, Home.user(Session.TEACHER));
        Home.forgetStarted();

        // In these links the path number picks the kind: resource/0 a document, resource/8 a
        // course (its id passed as a long), user/0 a school, user/2 a teacher.
        Intent doc = open("homeland-education://open/resource/0?resourceId=31");
        assertEquals(DocumentOpenActivityLv1.class.getName(), doc.getComponent().getClassName());
        assertEquals(31, doc.getIntExtra("resourceId", 0));
        Intent course = open("homeland-education://open/resource/8?resourceId=32");
        assertEquals(CourseDetailActivityLv1.class.getName(), course.getComponent().getClassName());
        assertEquals(32L, course.getLongExtra("resourceId", 0));
        Intent school = open("homeland-education://open/user/0?userId=33");
        assertEquals(SchoolMainPageActivity.class.getName(), school.getComponent().getClassName());
        assertEquals(33, school.getIntExtra("schoolId", 0));
        Intent teacher = open("homeland-education://open/user/2?userId=34");
        assertEquals(TeacherZiYuan5_0_5Activity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(34, teacher.getIntExtra("teacherId", 0));

        // a parent has no home page: a notice and nothing opened
        Home.forgetStarted();
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");
        new AppDriver().start(link("homeland-education://open/user/4?userId=35"));
        assertEquals("暂无家长家长", ShadowToast.getTextOfLatestToast());
        // Anything started must be the main screen; any other screen would mean the parent link
        // opened something.
        for (Intent i : Home.allStarted()) assertEquals(MainActivityLv1.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void withNoLoginALinkOpensNothingButTheLoginScreen() {
        // No login before the start, so the link has no session to act for.
        AppDriver.pointAtBackend();
        ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");
        AppDriver app = new AppDriver().start(link("homeland-education://open/resource/1?resourceId=15"));
        app.runUntil(LoginActivity.class, 8000);
        assertTrue(app.current instanceof LoginActivity);
        // visited holds each activity the driver reached; none may be the lecture player.
        for (android.app.Activity a : app.visited) assertTrue(!(a instanceof PlayWeiKeActivity));
    }

    @Test
    public void onAFreshInstallALinkWipesTheOlderVersionOnceAndReachesTheLoginScreen() {
        // this version has never run: the splash the link opens does the first start's one-time wipe
        AppDriver.pointAtBackend();
        AppDriver app = new AppDriver().start(link("homeland-education://open/resource/1?resourceId=15"));
        app.runUntil(LoginActivity.class, 8000);
        assertTrue(app.current instanceof LoginActivity);
        // The key is written after the login screen is reached, so the test waits up to 3 s for it
        // before checking its value.
        app.runUntil(() -> !ShapLv1.get(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3).isEmpty(), 3000);
        assertEquals("9.0.3", ShapLv1.get(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3));
    }
}
