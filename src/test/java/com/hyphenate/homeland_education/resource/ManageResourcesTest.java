/*
 * Checks how a teacher manages her resources, driving the app's screens and asserting on texts,
 * toasts and backend store records. Resources are published and made public through the Kept
 * helpers, which each end on the teacher's main screen. The list, search and filter screens are
 * then reached by clicks, or by starting ManagerTinyCourseActivity directly. The reprint test
 * chains three logins: the author publishes a document and makes it public, a second teacher
 * reprints it and then withdraws the reprint from the detail's popup menu, and the author takes it
 * off the shelf.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.ManagerTinyCourseActivity;
import com.hyphenate.homeland_education.ui.SearchTeacherWeiKeActivity;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 41: a teacher manages her resources: lists them, makes one public, deletes one, searches, takes one off the shelf; another reprints it. */
@RunWith(RobolectricTestRunner.class)
public class ManageResourcesTest {

    @Test
    public void aTeacherMakesALecturePublicAndDeletesAnotherFromHerList() throws Exception {
        // making a lecture public is for a teacher whose real name passed (level 2, WeiKeListMenuDialog)
        Store.Rec me = Family.user(Session.TEACHER, "周老师");
        Session.realNamePassed(me);
        AppDriver app = Session.login(Session.TEACHER, me);
        // Kept.lecture returns to the main screen each time, so both lectures exist before the
        // list opens from the home tab.
        Store.Rec keep = Kept.lecture(app, "一元一次方程");
        Store.Rec drop = Kept.lecture(app, "旧的微课");
        app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        app.run(1000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("一元一次方程", "旧的微课")));

        // Each row has its own menu button, ll_pop, and the menu appears as the latest dialog.
        AppDriver.tap(Kept.row(app, "一元一次方程").findViewById(R.id.ll_pop));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gongkai));
        app.run(1000);
        assertTrue(ShadowToast.showedToast("公开成功"));
        // The record Kept returned is read again here, so it shows the isShow value the server
        // set.
        assertEquals(1, keep.n("isShow"));

        AppDriver.tap(Kept.row(app, "旧的微课").findViewById(R.id.ll_pop));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete));
        // Deleting asks for confirmation in a MaterialDialog, and its positive button confirms.
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1000);
        // The record is gone from the store, and the list loses that row but keeps the other one.
        assertNull(Backend.STORE.find("resources", "resourceId", drop.s("resourceId")));
        assertFalse(app.texts().contains("旧的微课"));
        assertTrue(app.texts().contains("一元一次方程"));
    }

    @Test
    public void aTeacherSearchesHerLecturesByAWordOfTheName() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        Kept.lecture(s.app, "勾股定理的证明");
        Kept.lecture(s.app, "分数的加法");
        // the micro-lectures' manager screen: only the unhosted home tabs open it (README)
        s.app.start(ManagerTinyCourseActivity.class).run(1000);
        s.app.click(R.id.iv_search).runUntil(SearchTeacherWeiKeActivity.class, 3000);
        // An empty keyword is refused with a toast before any search runs.
        s.app.click(R.id.bt_search);
        assertTrue(ShadowToast.showedToast("关键词不能为空"));
        // 勾股 is a word from the first name only, so the other lecture must not match.
        s.app.type(R.id.et_search, "勾股").click(R.id.bt_search).run(1000);
        assertTrue(s.app.texts().contains("勾股定理的证明"));
        assertFalse(s.app.texts().contains("分数的加法"));
    }

    @Test
    public void theListShowsOnlyTheTeachersOwnLecturesOfThatKind() throws Exception {
        // Another teacher's lecture, made in a separate login before this teacher logs in.
        Store.Rec other = Family.user(Session.TEACHER, "别人");
        Kept.lecture(Session.login(Session.TEACHER, other), "别人的微课");
        Session s = Session.loggedIn(Session.TEACHER);
        // A resource of the teacher's own, but a document rather than a lecture.
        Kept.document(s.app, "我的文档", ".doc");
        s.app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        s.app.run(800);
        assertFalse(s.app.texts().contains("别人的微课"));
        assertFalse(s.app.texts().contains("我的文档"));
        // Neither resource belongs in this list, so the empty view shows.
        assertTrue(s.app.current.findViewById(R.id.ll_empty_view).isShown());
    }

    @Test
    public void aTeacherWithNoStageYetOpensTheSubjectFilterAndIsAskedForAStage() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        s.app.start(ManagerTinyCourseActivity.class).run(1000);
        // the full filter bar, then its subject: no stage is chosen yet
        s.app.click(R.id.ll_filter).click(R.id.ll_kemu);
        assertTrue(ShadowToast.showedToast("请先选择学段"));
    }

    /** The document's detail, found on the resource tab's search from the main screen, with its menu open. */
    private static android.view.View menu(AppDriver app, Store.Rec doc) {
        // Kept.find opens the detail from the resource tab's search. The popup's content view is
        // returned so each menu item's visibility can be checked.
        Kept.find(app, doc);
        app.click(R.id.iv_right);
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aTeacherTakesHerDocumentOffTheShelfFromItsDetailAndAnotherTeacherReprintsIt() throws Exception {
        Store.Rec author = Family.user(Session.TEACHER, "周老师");
        // opener makes sure the author's real name has passed, so her menus offer 公开.
        AppDriver t = Kept.opener(author);
        // Made public because Kept.find searches the platform, which lists public resources.
        Store.Rec doc = Kept.open(t, Kept.document(t, "二次函数讲义", ".doc"));
        Session s = Session.loggedIn(Session.TEACHER);
        android.app.Activity main = s.app.current;
        android.view.View items = menu(s.app, doc);
        // The second teacher is not the author, so her menu offers reprinting and not taking the
        // document off the shelf.
        assertFalse(items.findViewById(R.id.ll_off_shelf).isShown());
        assertTrue(items.findViewById(R.id.ll_reprint).isShown());
        AppDriver.tap(items.findViewById(R.id.ll_reprint));
        s.app.runUntil(() -> ShadowToast.showedToast("转载成功"), 5000);
        // One row in resource_reprints records the reprint.
        assertEquals(1, Backend.STORE.where("resource_reprints", "resourceId", doc.s("resourceId")).size());
        // opened again, the detail knows the reprint and offers to withdraw it
        Kept.back(s.app, main);
        items = menu(s.app, doc);
        assertFalse(items.findViewById(R.id.ll_reprint).isShown());
        AppDriver.tap(items.findViewById(R.id.ll_cancel_reprint));
        s.app.runUntil(() -> ShadowToast.showedToast("取消转载成功"), 5000);
        assertTrue(Backend.STORE.where("resource_reprints", "resourceId", doc.s("resourceId")).isEmpty());

        // its author takes it off the shelf; the menu then offers to put it back
        com.hyphenate.homeland_education.AppDriver app = Session.login(Session.TEACHER, author);
        items = menu(app, doc);
        assertFalse(items.findViewById(R.id.ll_reprint).isShown());
        AppDriver.tap(items.findViewById(R.id.ll_off_shelf));
        app.runUntil(() -> ShadowToast.showedToast("下架成功"), 5000);
        // The doc record now shows isShelf set to 1.
        assertEquals(1, doc.n("isShelf"));
        app.click(R.id.iv_right);
        assertTrue(items.findViewById(R.id.ll_on_shelf).isShown());
    }
}
