/*
 * Robolectric tests of the referral screens: the list of people a user brought, her promotion code
 * screen, naming a promoter by scan or by typed code, and the campaign reward. Every test makes
 * fresh users through Promo, so codes and relations from other tests do not mix. The promoter
 * relation is read from the store with Promo.promoterOf. The camera scanner is never run: its
 * result intent is handed to the waiting screen directly. A campaign record is inserted for one
 * test only and removed in a finally block, because the server store is shared.
 */
package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordStudentActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 68: promotion (referral): the people a user brought, her promotion code, filling in a promoter, rewards. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Test
    public void aTeacherSeesWhomSheBroughtAndAddsHerPromoterByScanningHisCode() {
        Store.Rec me = Promo.user(Session.TEACHER, "曹老师");
        Store.Rec promoter = Promo.user(Session.TEACHER, "许老师");
        // the two she brought name her their promoter
        for (String name : new String[]{"家长甲", "家长乙"}) Promo.promoter(Promo.user(Session.PARENT, name), me);
        // Each parent has already named her through the code form under their own login. Her login
        // comes last, so the driver now runs as her.
        AppDriver app = Promo.login(Session.TEACHER, me);
        Session.fromMe(app, R.id.ll_mytuiguang, TuiGuangRecordActivity.class);
        app.run(1500);
        TuiGuangRecordActivity records = (TuiGuangRecordActivity) app.current;
        assertTrue(app.texts().contains("家长甲"));
        assertTrue(app.texts().contains("家长乙"));
        // "2人" counts the two parents who named her.
        assertEquals("2人", ((TextView) records.findViewById(R.id.bt_person_count)).getText().toString());
        // With no promoter yet, the field invites her to add one. After the scan the same field
        // shows the promoter's name.
        assertEquals("点击添加推荐人", ((TextView) records.findViewById(R.id.tv_add_tuiguang)).getText().toString());

        // the scanner reads the promoter's code and hands it back
        app.click(R.id.tv_add_tuiguang);
        // Taking the started-for-result intent leaves the scanner unrun; its answer is handed back
        // by receiveResult below.
        Intent scan = shadowOf(records).getNextStartedActivityForResult().intent;
        // the camera is not run here: its answer is what it hands back
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZXingScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer carries the promoter's code as the lv3UserId extra.
        shadowOf(records).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("lv3UserId", Promo.code(promoter)));
        app.run(1500);
        assertTrue(Promo.toasted("补填推广关系成功"));
        assertEquals(promoter.s("userId"), Promo.promoterOf(me).s("userId"));
        assertEquals("我的推荐人:许老师", ((TextView) records.findViewById(R.id.tv_add_tuiguang)).getText().toString());

        // her own promotion code
        app.click(R.id.ll_right).runUntil(MyQrCodeActivity.class, 3000).run(2500);
        assertTrue(app.texts().contains(Promo.code(me)));
        assertTrue(app.texts().contains("扫码可添加推荐人"));
        // The code's text view leads to the window's root view, where iv_square must hold the
        // drawn QR image.
        assertNotNull(((ImageView) Promo.withText(app.current.getWindow().getDecorView(), Promo.code(me)).getRootView()
                .findViewById(R.id.iv_square)).getDrawable());
    }

    @Test
    public void herPromotionCodeScreenStaysWhenThePhoneIsTurned() {
        Store.Rec me = Promo.user(Session.TEACHER, "彭老师");
        AppDriver app = Promo.login(Session.TEACHER, me);
        Session.fromMe(app, R.id.ll_mytuiguang, TuiGuangRecordActivity.class);
        app.run(1500);
        app.click(R.id.ll_right).runUntil(MyQrCodeActivity.class, 3000).run(1500);
        // turning the phone makes the screen anew from its saved state, its pages restored
        app.turn(300);
        app.runUntil(() -> app.texts().contains(Promo.code(me)), 3000);
        assertTrue(app.texts().contains(Promo.code(me)));
        assertTrue(app.texts().contains("扫码可添加推荐人"));
    }

    @Test
    public void aParentFillsInAPromotionCodeDuringTheCampaignAndHerPromoterIsRewarded() {
        // The dates span today, so the campaign is running. Its awardMoney of 10 is what the
        // relation's price should record.
        Store.Rec campaign = Promo.insert("expand_awards", "id", "expandStartTime", "2020-01-01", "expandEndTime", "2099-12-31", "awardMoney", 10);
        try {
            fillDuring(campaign);
        } finally {
            // the campaign ends with this test (the server is shared by all tests)
            Backend.STORE.table("expand_awards").remove(campaign);
        }
    }

    private static void fillDuring(Store.Rec campaign) {
        Store.Rec promoter = Promo.user(Session.TEACHER, "邓老师");
        Store.Rec me = Promo.user(Session.PARENT, "小刚妈妈");
        AppDriver app = Promo.login(Session.PARENT, me);
        Promo.toPromotions(app);
        assertTrue(app.texts().contains("活动起止：2020-01-01至2099-12-31"));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.iv_tuiguang_banner).getVisibility());
        Promo.toPromotionCode(app);
        app.type(R.id.et_tuiguangma, Promo.code(promoter)).click(R.id.bt_commit).run(1500);
        assertTrue(Promo.toasted("提交成功"));
        assertTrue(app.current.isFinishing());
        Store.Rec rel = Promo.promoterOf(me);
        assertEquals(promoter.s("userId"), rel.s("userId"));
        // The reward equals the campaign's awardMoney, 10.
        assertEquals(10, rel.n("price"));
    }

    @Test
    public void aPromotionCodeMustBeGivenKnownNotOnesOwnAndOnlyOnce() {
        Store.Rec promoter = Promo.user(Session.TEACHER, "田老师");
        Store.Rec other = Promo.user(Session.TEACHER, "任老师");
        Store.Rec me = Promo.user(Session.PARENT, "小军爸爸");
        AppDriver app = Promo.login(Session.PARENT, me);
        Promo.toPromotions(app);
        Promo.toPromotionCode(app);
        Activity form = app.current;
        // Nothing typed: the empty-code toast, with no request sent.
        app.click(R.id.bt_commit);
        assertTrue(Promo.toasted("推广码不能为空"));
        // A code that names no user gives 推广码不存在.
        app.type(R.id.et_tuiguangma, "PZ000000").click(R.id.bt_commit).run(1000);
        assertTrue(Promo.toasted("推广码不存在"));
        app.type(R.id.et_tuiguangma, Promo.code(me)).click(R.id.bt_commit).run(1000);
        assertTrue(Promo.toasted("不能填写自己的推广码"));
        // After each refusal the form stays open and no relation is stored.
        assertTrue(!form.isFinishing());
        assertNull(Promo.promoterOf(me));

        app.type(R.id.et_tuiguangma, Promo.code(promoter)).click(R.id.bt_commit).run(1000);
        // A valid code finishes the form, so the promotions screen is returned to before the form
        // is opened again.
        assertTrue(form.isFinishing());
        Promo.back(app, TuiGuangRecordStudentActivity.class);
        Promo.toPromotionCode(app);
        // A second, different promoter is refused and the first relation is kept.
        app.type(R.id.et_tuiguangma, Promo.code(other)).click(R.id.bt_commit).run(1000);
        assertTrue(Promo.toasted("您已经有推荐人了"));
        assertEquals(promoter.s("userId"), Promo.promoterOf(me).s("userId"));
        // no reward outside a campaign
        assertEquals(0, Promo.promoterOf(me).n("price"));
    }
}
