/*
 * Robolectric tests open the public-share screen directly with a resourceId and check which
 * schools a teacher can share a document with. The principal helper creates a school account and
 * record in the backend, logs in as that school and adds the teacher by phone number, which makes
 * the school listed on the teacher's share screen. The first test shares with one of two schools,
 * checks that the ticks persist, checks the resource_shares row, and then checks the student's
 * filtered document page. The second test covers a teacher with no school, and one sharing another
 * teacher's document.
 */
package com.hyphenate.homeland_education.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.LoginSelectCardActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity;
import com.hyphenate.homeland_education.ui.lv3.GongKaiResourceActivity;
import com.hyphenate.homeland_education.ui.lv3.MyTeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 44: a teacher shares a document publicly with some of her principals, the schools she is in (GongKaiResourceActivity, an orphan). */
@RunWith(RobolectricTestRunner.class)
public class ShareWithPrincipalsTest {

    /**
     * A school the teacher works in, which is one of his principals. The school's account and record are the
     * platform's (operator data, which no screen makes); the school, logged in through the role card, takes the
     * teacher in on its home tab (学堂 -> 我的老师 -> 添加老师, found by his phone number).
     */
    private static Store.Rec principal(Store.Rec teacher, String name) {
        // The phone number is 133 followed by eight digits from nanoTime modulo 10^8, zero-padded.
        // A nanoTime ending in 123456789 gives 13323456789, so each call gets a new account
        // number.
        String phone = String.format("133%08d", System.nanoTime() % 100000000);
        Store.Rec school = Backend.addUser(phone, Session.PASSWORD, -1, name);
        Store.Rec record = new Store.Rec();
        record.put("orgid", school.n("userId"));
        record.put("orgName", name);
        record.put("orgType", 1);
        record.put("userId", school.n("userId"));
        synchronized (Backend.STORE) {
            Backend.STORE.insert("schools", "schoolRecId", record);
        }
        // The chat client is logged out so that the school's login starts without the previous
        // user's chat session.
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        AppDriver app = new AppDriver().start(LoginActivity.class);
        app.type(R.id.username, phone).type(R.id.password, Session.PASSWORD).click(R.id.bt_login).runUntil(LoginSelectCardActivity.class, 5000);
        // The role card is confirmed before the main screen appears.
        app.click(R.id.bt_queren).runUntil(MainActivityLv1.class, 8000);
        app.click(R.id.ll_school).runUntil(() -> app.current.findViewById(R.id.ll_laoshi).isShown(), 5000);
        app.click(R.id.ll_laoshi).runUntil(MyTeacherListActivity.class, 3000).run(500);
        app.click(R.id.ll_right);
        AppDriver.tap(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_add_teacher));
        app.runUntil(AddTeacherActivity.class, 3000);
        app.type(R.id.et_content, teacher.s("phone")).click(R.id.iv_search);
        app.runUntil(() -> app.text(teacher.s("fullName")) != null, 5000);
        // The add screen is kept because current changes once it finishes.
        Activity add = app.current;
        app.click(R.id.bt_add).runUntil(add::isFinishing, 5000);
        // If the screen never finished, the latest toast is put in the exception message to
        // explain the refusal.
        if (!add.isFinishing()) throw new IllegalStateException(name + " did not take the teacher in: " + ShadowToast.getTextOfLatestToast());
        return school;
    }

    private static Intent share(Store.Rec r) {
        return new Intent(RuntimeEnvironment.getApplication(), GongKaiResourceActivity.class).putExtra("resourceId", r.n("resourceId"));
    }

    @Test
    public void aTeacherSharesADocumentWithOneOfHerPrincipals() throws Exception {
        Store.Rec me = Family.user(Session.TEACHER, "周老师");
        Store.Rec wang = principal(me, "实验小学");
        principal(me, "第二中学");
        AppDriver app = Kept.opener(me);
        Store.Rec doc = Kept.open(app, Kept.document(app, "期中复习提纲", ".doc"));
        // The share screen is started directly with the document's id, and the run lets its school
        // list load.
        app.start(share(doc)).run(1000);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("实验小学", "第二中学")));
        AppDriver.check(Kept.row(app, "实验小学").findViewById(R.id.checkbox), true);
        app.click(R.id.bt_queren).run(1000);

        assertTrue(ShadowToast.showedToast("公开成功"));
        assertTrue(app.current.isFinishing());
        // Reopening the screen shows the saved state: the chosen school is ticked and the other is
        // not.
        app.start(share(doc)).run(1000);
        assertTrue(((CheckBox) Kept.row(app, "实验小学").findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) Kept.row(app, "第二中学").findViewById(R.id.checkbox)).isChecked());
        // The share row is keyed by rectorId equal to the school's userId, and there is exactly
        // one.
        assertEquals(1, Backend.STORE.where("resource_shares", "rectorId", wang.s("userId")).size());

        // a student finds it on the resource tab's 文档 page; filtered (筛选) to 语文, a subject it is not of, and
        // confirmed on the version list, the page shows it no more, neither under the school nor as the newest
        Session s = Session.loggedIn(Session.STUDENT);
        s.app.click(R.id.ll_ziyuan).run(1000);
        AppDriver.tapText(s.app.current.findViewById(R.id.tl_5), "文档");
        // The wait for the school's name shows that the documents page has loaded its shared
        // entries.
        s.app.runUntil(() -> s.app.texts().contains("实验小学"), 5000);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(doc.s("resourceName")));
        // The filter button is a sibling of the tab layout, so it is reached through tl_5's
        // parent.
        AppDriver.tap(((View) s.app.current.findViewById(R.id.tl_5).getParent()).findViewById(R.id.ll_shaixuan));
        s.app.run(1000);
        // onScreen is used because the pager holds several pages that may each contain ll_kemu;
        // only the one on the current page is tapped.
        AppDriver.tap(onScreen(s.app.current.getWindow().getDecorView(), R.id.ll_kemu));
        PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        s.app.runUntil(() -> AppDriver.find(subjects.getContentView(), "语文") != null, 5000);
        AppDriver.tapText(subjects.getContentView(), "语文");
        s.app.run(1000);
        // The confirm button sits in the latest popup, which is the filter panel, not the subject
        // list.
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_queren));
        s.app.run(2000);
        assertFalse(s.app.texts().toString(), s.app.texts().contains(doc.s("resourceName")));
    }

    /** The view of that id under v on the current pages of the pagers it is in, or null. */
    private static View onScreen(View v, int id) {
        // A matching view counts only if every ancestor that is a ViewPager page sits at
        // currentItem × width. With width 1080 and current item 2, that page's left must be 2160.
        if (v.getId() == id && v.isShown()) {
            boolean current = true;
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.getParent() instanceof ViewPager) current &= p.getLeft() == ((ViewPager) p.getParent()).getCurrentItem() * p.getWidth();
            }
            if (current) return v;
        }
        // The search is depth-first in child order, and the first view on the current page is
        // returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void withNoPrincipalNothingCanBeSharedAndAnotherTeachersDocumentIsRefused() throws Exception {
        Store.Rec other = Family.user(Session.TEACHER, "别的老师");
        // A second teacher's document is made first, to check later that another user cannot share
        // it.
        Store.Rec theirs = Kept.document(Session.login(Session.TEACHER, other), "别人的文档", ".doc");
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec doc = Kept.document(s.app, "无人可分享", ".doc");
        s.app.start(share(doc)).run(1000);
        // With no school, the empty view is shown and the confirm button is hidden.
        assertTrue(s.app.current.findViewById(R.id.ll_empty_view).isShown());
        assertFalse(s.app.current.findViewById(R.id.bt_queren).isShown());

        principal(s.user, "实验小学");
        // A new login as the same teacher is made after the school has added him.
        AppDriver app = Session.login(Session.TEACHER, s.user);
        app.start(share(theirs)).run(1000);
        assertTrue(ShadowToast.showedToast("资源不存在或不是您发布的"));
        // The refused screen lists no school even though the teacher now has one.
        assertFalse(app.texts().contains("实验小学"));
    }
}
