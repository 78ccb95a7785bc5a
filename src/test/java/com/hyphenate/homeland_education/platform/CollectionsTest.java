/*
 * Robolectric tests of the "me" tab's collections. The first checks that a student sees only the
 * resources they collected, each on its kind's tab. The second checks that a parent who has
 * switched to a linked child sees that child's collections, and still sees them after the phone
 * turns. A teacher publishes the resources through shared helpers, and users collect them in the
 * app. The tests then move through the screens and read the texts shown, and poll the backend
 * store where a step must be recorded before the next one.
 */
package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.MyShareOrCollectionActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.lv3.MyShouCangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 52: my (or my child's) collected resources, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** The me tab's collections: each kind on its tab, only the user's own. */
    @Test
    public void myCollectionsByKind() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "郑老师");
        AppDriver t = Kept.opener(teacher);
        // Appending the teacher's userId keeps each resource name distinct, so the text checks
        // below match only the resource made here.
        Store.Rec video = Kept.open(t, Kept.lecture(t, "勾股定理" + teacher.s("userId")));
        Store.Rec doc = Kept.open(t, Kept.document(t, "勾股定理练习" + teacher.s("userId"), ".doc"));
        Store.Rec notMine = Kept.open(t, Kept.lecture(t, "别人收藏的" + teacher.s("userId")));
        // The collection comes from a separate Session.loggedIn call whose session is dropped, so
        // the store holds a collection that is not made from s.
        Kept.collect(Session.loggedIn(Session.STUDENT).app, notMine);
        Session s = Session.loggedIn(Session.STUDENT);
        Kept.collect(s.app, video);
        Kept.collect(s.app, doc);
        s.app.click(R.id.ll_my).run(500);
        // ll_menu02 opens the collections screen, and runUntil waits up to 2000 ms for that
        // activity.
        s.app.click(R.id.ll_menu02).runUntil(MyShouCangActivity.class, 2000);
        Shelf.tapText(s.app, "微课");
        // Switching tabs reloads the list, so the run gives it time to fill before the texts are
        // read.
        s.app.run(1500);
        // The full list of texts is the failure message, so a failed check shows what the screen
        // held.
        assertTrue(s.app.texts().toString(), s.app.texts().contains(video.s("resourceName")));
        // notMine is a lecture like video, so its absence on the same tab shows the list filters
        // by user, not only by kind.
        assertFalse(s.app.texts().contains(notMine.s("resourceName")));
        Shelf.tapText(s.app, "文件");
        s.app.run(1500);
        // The document published with ".doc" is expected on the 文件 tab rather than the 微课 tab.
        assertTrue(s.app.texts().toString(), s.app.texts().contains(doc.s("resourceName")));
    }

    /** A parent who switched to a child sees the child's collections. */
    @Test
    public void parentSeesChildsCollections() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "冯老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec video = Kept.open(t, Kept.lecture(t, "植物的一生" + teacher.s("userId")));
        // The course belongs to the same teacher, so it is listed on the page reached from the
        // lecture's teacher picture.
        Store.Rec course = ClassSteps.course(teacher, "植物观察课" + teacher.s("userId"), 10);
        Store.Rec child = Family.user(Session.STUDENT, "小明");
        AppDriver capp = Session.login(Session.STUDENT, child);
        Kept.collect(capp, video);
        // and the class, from its detail on the teacher's page (the lecture's teacher picture, 课程)
        Kept.find(capp, video);
        // The pager's adapter must exist before its tabs can be tapped, so the wait covers both
        // the activity and the adapter.
        capp.click(R.id.iv_head).runUntil(TeacherZiYuan5_0_5Activity.class, 3000)
                .runUntil(() -> ((android.support.v4.view.ViewPager) capp.current.findViewById(R.id.vp_subject)).getAdapter() != null, 5000);
        AppDriver.tapText(capp.current.findViewById(R.id.tl_5), "课程");
        capp.runUntil(() -> capp.text(course.s("resourceName")) != null, 5000);
        Shelf.tapText(capp, course.s("resourceName"));
        // The icon is clicked only once it is shown, after the course detail has loaded.
        capp.runUntil(CourseDetailActivity.class, 3000).runUntil(() -> capp.current.findViewById(R.id.iv_collection).isShown(), 5000);
        // The store is polled until a collections row with the course's resourceId exists, so the
        // collection is recorded before the parent logs in.
        capp.click(R.id.iv_collection).runUntil(() -> !Backend.STORE.where("collections", "resId", course.s("resourceId")).isEmpty(), 5000);
        Store.Rec parent = Family.user(Session.PARENT, "小明爸爸");
        Family.link(parent, child);
        AppDriver app = Family.login(Session.PARENT, parent);
        // the child chosen through the home tab's title
        app.click(R.id.tv_whose_fzxt).run(1000);
        // The parent was just linked to this one child, so item 0 of the latest dialog's grid is
        // that child.
        AppDriver.tapItem((android.widget.GridView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.grid_view), 0);
        // Waiting for TEMP_STU_ID to equal the child's userId confirms the switch took effect
        // before the me tab is opened.
        app.runUntil(() -> UserManager.getInstance().TEMP_STU_ID == child.n("userId"), 3000);
        app.click(R.id.ll_my).run(500);
        // The parent's collection entry is ll_my_collection on MyShareOrCollectionActivity, not
        // the student's ll_menu02 screen.
        app.click(R.id.ll_my_collection).runUntil(MyShareOrCollectionActivity.class, 2000);
        Shelf.tapText(app, "微课");
        app.run(1500);
        assertTrue(app.texts().toString(), app.texts().contains(video.s("resourceName")));
        // and again once the phone turns, with the class on the 课程 page
        app.turn(1500);
        assertTrue(app.texts().toString(), app.texts().contains(video.s("resourceName")));
        Shelf.tapText(app, "课程");
        app.run(1500);
        assertTrue(app.texts().toString(), app.texts().contains(course.s("resourceName")));
    }
}
