/*
 * Robolectric tests that drive the leaflet screens as a logged-in teacher and check both what the
 * screens show and what the in-process backend store holds afterwards. Each test makes fresh users
 * through Promo, logs in with an AppDriver and starts a screen by Intent. It then moves between
 * screens with clicks and taps, waiting with run and runUntil for the server's answers before
 * asserting. Records the app cannot make, such as visitors' consultation forms, are written
 * straight into Backend.STORE, and store rows are read back to confirm what the screens did. The
 * editForm helper reaches a leaflet's edit form through the detail screen's popup menu.
 */
package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.AddGenJinActivity;
import com.hyphenate.homeland_education.ui.AddGuangGaoActivitiy;
import com.hyphenate.homeland_education.ui.BiaoDanGenJinDetailActivity;
import com.hyphenate.homeland_education.ui.GuangGaoDetailActivity;
import com.hyphenate.homeland_education.ui.GuangGaoListActivity;
import com.hyphenate.homeland_education.ui.GuangGaoLiuLanActivity;
import com.hyphenate.homeland_education.ui.ZiXunFenLeiActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * Job 66: ads (leaflets) and the consultation forms they bring. Nothing in the app reaches these screens (their
 * host, the teacher home tab XueTangTeacher7_0_1Fragment with its menu XueTang7_0_2TeacherPopWindow, is hosted by
 * nothing): the tests open the screens that the tab and the menu open.
 */
@RunWith(RobolectricTestRunner.class)
public class LeafletTest {

    @Test
    public void aTeacherFollowsUpAConsultationLeftOnHerLeaflet() {
        Store.Rec me = Promo.user(Session.TEACHER, "袁老师");
        Store.Rec other = Promo.user(Session.TEACHER, "别的老师");
        // The other teacher's leaflet is made under her own login, so the consultation list can be
        // checked to show only forms left on the current teacher's leaflets.
        Store.Rec theirs = Promo.leaflet(Promo.login(Session.TEACHER, other), other, "别人的班");
        // This login comes after the other teacher's, so the driver's session belongs to me for
        // every screen that follows.
        AppDriver app = Promo.login(Session.TEACHER, me);
        Store.Rec leaflet = Promo.leaflet(app, me, "暑期数学班");
        // what visitors left through the leaflets' web pages (no screen of the app makes them)
        Store.Rec form = Promo.insert("leaflet_forms", "formId", "objId", leaflet.get("leafletId"), "formType", 1,
                "fullName", "咨询的家长", "phone", "13900000001", "formTitle", "暑期数学班", "followResult", "2");
        // A form on the other teacher's leaflet, with its own name and phone, so the list
        // assertions can tell the two apart.
        Promo.insert("leaflet_forms", "formId", "objId", theirs.get("leafletId"), "formType", 1,
                "fullName", "别人的咨询", "phone", "13900000002", "formTitle", "别人的班", "followResult", "2");

        app.start(new Intent(RuntimeEnvironment.getApplication(), ZiXunFenLeiActivity.class)).run(1500);
        assertTrue(app.texts().contains("咨询的家长"));
        assertFalse(app.texts().contains("别人的咨询"));
        RecyclerView forms = app.current.findViewById(R.id.recyclerview);
        // withText returns the text view itself. The loop climbs to the RecyclerView's direct
        // child, the whole row, because ll_container is looked up inside that row and not inside
        // the text view.
        android.view.View row = Promo.withText(forms, "咨询的家长");
        while (row.getParent() != forms) row = (android.view.View) row.getParent();
        AppDriver.tap(row.findViewById(R.id.ll_container));
        // runUntil waits up to 3000 ms for the detail screen, then run gives its request time to
        // fill the fields.
        app.runUntil(BiaoDanGenJinDetailActivity.class, 3000).run(1000);
        assertTrue(app.current instanceof BiaoDanGenJinDetailActivity);
        assertTrue(app.texts().contains("13900000001"));

        // iv_right on the detail opens the follow-up form. ll_result then shows the picker dialog
        // that choose works on.
        app.click(R.id.iv_right).runUntil(AddGenJinActivity.class, 3000).run(300);
        app.click(R.id.ll_result);
        // Turning the picker to index 1 picks the result that is stored as "1" and shown as 已报名.
        // The inserted value "2" is replaced, as the assertions below check.
        Promo.choose(app, 1);
        app.type(R.id.et_tips, "已电话沟通，报名周六班").click(R.id.bt_commit).run(1500);
        assertTrue(Promo.toasted("添加成功"));
        // A successful commit finishes the follow-up form, which is why the test then goes back to
        // the detail screen.
        assertTrue(app.current.isFinishing());
        assertEquals("1", form.s("followResult"));

        Promo.back(app, BiaoDanGenJinDetailActivity.class);
        // The detail screen prefixes the follow-up's note with 说明: when it shows it.
        assertTrue(app.texts().contains("说明:已电话沟通，报名周六班"));
        assertTrue(app.texts().contains("已报名"));
    }

    @Test
    public void aTeacherPublishesALeafletThatHerLeafletListShowsAndATitleAndTextAreNeeded() {
        Store.Rec me = Promo.user(Session.TEACHER, "蔡老师");
        AppDriver app = Promo.login(Session.TEACHER, me);
        app.start(new Intent(RuntimeEnvironment.getApplication(), AddGuangGaoActivitiy.class)).run(800);
        AddGuangGaoActivitiy add = (AddGuangGaoActivitiy) app.current;
        // Saving an empty form toasts the title prompt first. Only once a title is typed does the
        // content prompt appear, so the checks run in that order.
        app.click(R.id.bt_save);
        assertTrue(Promo.toasted("请输入广告表标题"));
        app.type(R.id.et_title, "秋季书法班招生").click(R.id.bt_save);
        assertTrue(Promo.toasted("请输入广告内容"));

        Promo.leafletText(app, "<p>每周六上午</p>");
        // The start date the form fills in by itself is read before saving, to compare with the
        // validStartTime the server stores.
        String start = ((TextView) add.findViewById(R.id.tv_start_time)).getText().toString();
        app.click(R.id.bt_save).run(1500);

        assertTrue(Promo.toasted("添加成功"));
        List<Store.Rec> mine = Backend.STORE.where("leaflets", "userId", me.get("userId"));
        // The user is new, so her only leaflet is the one just saved.
        assertEquals(1, mine.size());
        assertEquals("秋季书法班招生", mine.get(0).s("leafletTitle"));
        assertEquals("<p>每周六上午</p>", mine.get(0).s("leafletContent"));
        assertEquals(start, mine.get(0).s("validStartTime"));
        app.start(new Intent(RuntimeEnvironment.getApplication(), GuangGaoListActivity.class)).run(1500);
        assertTrue(app.texts().contains("秋季书法班招生"));

        // a leaflet of the list opens its detail and its visits
        GuangGaoListActivity list = (GuangGaoListActivity) app.current;
        // The row is kept after the detail screen opens. The list is returned to rather than
        // rebuilt, so the same row's ll_liulan can be tapped next.
        View row = AppDriver.row(list.findViewById(R.id.recyclerview), "秋季书法班招生");
        AppDriver.tap(row.findViewById(R.id.rl_container));
        app.runUntil(GuangGaoDetailActivity.class, 3000).run(1000);
        assertTrue(app.texts().toString(), app.texts().contains("秋季书法班招生"));
        // The detail screen is finished by hand so that back can make the list current again.
        app.current.finish();
        Promo.back(app, GuangGaoListActivity.class);
        AppDriver.tap(row.findViewById(R.id.ll_liulan));
        app.runUntil(GuangGaoLiuLanActivity.class, 3000).run(1000);
        // The texts are passed as the failure message, to show what the visits screen held.
        assertTrue(app.texts().toString(), app.texts().contains("广告访问记录"));
    }

    @Test
    public void aTeacherEditsHerLeafletInPlaceAndDeletesItFromItsEditForm() {
        Store.Rec me = Promo.user(Session.TEACHER, "韩老师");
        AppDriver app = Promo.login(Session.TEACHER, me);
        Promo.leaflet(app, me, "春季围棋班");
        app.start(new Intent(RuntimeEnvironment.getApplication(), GuangGaoListActivity.class)).run(1500);
        View row = AppDriver.row(app.current.findViewById(R.id.recyclerview), "春季围棋班");
        AppDriver.tap(row.findViewById(R.id.rl_container));
        app.runUntil(GuangGaoDetailActivity.class, 3000).run(1000);
        editForm(app);
        app.type(R.id.et_title, "春季围棋提高班").click(R.id.bt_save).run(1500);
        assertTrue(Promo.toasted("编辑成功"));
        List<Store.Rec> mine = Backend.STORE.where("leaflets", "userId", me.get("userId"));
        // Still one leaflet after the edit, now with the new title.
        assertEquals(1, mine.size());
        assertEquals("春季围棋提高班", mine.get(0).s("leafletTitle"));

        // The edit form finishes after saving, so the detail screen is returned to before the form
        // is opened again.
        Promo.back(app, GuangGaoDetailActivity.class);
        editForm(app);
        // On the edit form iv_right deletes. The confirmation is a MaterialDialog whose positive
        // button carries out the delete.
        app.click(R.id.iv_right);
        AppDriver.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        app.run(1500);
        assertTrue(Promo.toasted("删除成功"));
        assertTrue(Backend.STORE.where("leaflets", "userId", me.get("userId")).isEmpty());
    }

    /** On a leaflet's detail: its menu's 编辑, the leaflet's form. */
    private static void editForm(AppDriver app) {
        // iv_right on the detail opens a popup window rather than a dialog, so its content view is
        // taken from the application's latest popup.
        app.click(R.id.iv_right);
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_editor));
        app.runUntil(AddGuangGaoActivitiy.class, 3000).run(500);
    }
}
