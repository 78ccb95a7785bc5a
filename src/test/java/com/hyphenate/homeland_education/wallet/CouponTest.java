package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.CouponCanUseActivity;
import com.hyphenate.homeland_education.ui.lv1.CouponDetailLv1;
import com.hyphenate.homeland_education.ui.lv1.CouponListActivityLv1;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 73: the user's coupons (the platform gives them), from the parent's "me" tab. The picker is opened only
 * from the bill of a quick live room (BanlanceFastLivingDialog, shown when its host ends it), and only the unreached
 * KuaiSuZhiBo7_0_1Activity opens such a room: the test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    static Store.Rec coupon(Session s, String from, String until, int usesLeft, int state) {
        Store.Rec c = new Store.Rec();
        c.put("userId", s.user.s("userId"));
        c.put("createTime", from);
        c.put("invalidTime", until);
        c.put("getType", 0);
        c.put("t2", String.valueOf(usesLeft));
        c.put("t3", "可抵扣直播间学币");
        c.put("state", state);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("coupons", "couponId", c);
        }
    }

    @Test
    public void theUsersCouponsAreListedByStateWithTheirDetail() {
        Session s = Session.loggedIn(Session.PARENT);
        coupon(s, "2024-01-01 00:00:00", "2099-12-31 23:59:59", 2, 0);
        coupon(s, "2019-01-01 00:00:00", "2020-01-01 00:00:00", 1, 0);
        coupon(s, "2023-05-01 00:00:00", "2099-06-30 23:59:59", 0, 1);

        s.app.click(R.id.ll_my).run(500).click(R.id.ll_my_coupon).runUntil(CouponListActivityLv1.class, 3000).run(800);
        List<String> texts = s.app.texts();
        assertTrue(texts.toString(), texts.contains("2024-01-01 00:00:00至2099-12-31 23:59:59"));
        assertTrue(texts.toString(), texts.contains("剩余2次"));
        assertFalse(texts.toString(), texts.contains("2019-01-01 00:00:00至2020-01-01 00:00:00"));
        assertFalse(texts.toString(), texts.contains("2023-05-01 00:00:00至2099-06-30 23:59:59"));
        s.app.click(R.id.tv_02).run(800);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("2023-05-01 00:00:00至2099-06-30 23:59:59"));
        s.app.click(R.id.tv_03).run(800);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("2019-01-01 00:00:00至2020-01-01 00:00:00"));

        s.app.click(R.id.tv_01).run(300);
        tapText(s.app, "2024-01-01 00:00:00至2099-12-31 23:59:59");
        s.app.runUntil(CouponDetailLv1.class, 2000).run(500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("可抵扣直播间学币"));
        // its second tab, and the detail again once the phone turns
        s.app.click(R.id.tv_02).run(500);
        s.app.turn(500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("2024-01-01 00:00:00至2099-12-31 23:59:59"));
        // its uses (the detail's second tab) are made only by a quick live room's bill, which is a teacher's; a
        // teacher's "me" tab lists no coupons
    }

    @Test
    public void theBillsCouponPickerOffersUnusedCouponsAndReturnsTheChosenOne() {
        Session s = Session.loggedIn(Session.TEACHER);
        Store.Rec valid = coupon(s, "2024-01-01 00:00:00", "2099-12-31 23:59:59", 3, 0);
        coupon(s, "2019-01-01 00:00:00", "2020-01-01 00:00:00", 1, 0);

        s.app.start(CouponCanUseActivity.class).run(800);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("2099-12-31 23:59:59"));
        assertFalse(s.app.texts().toString(), s.app.texts().contains("2020-01-01 00:00:00"));
        tapText(s.app, "2099-12-31 23:59:59");

        Activity picker = s.app.current;
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(valid.s("couponId"), shadowOf(picker).getResultIntent().getStringExtra("couponId"));
    }
}
