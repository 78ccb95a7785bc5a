/*
 * Starts the quick live room screen directly and tests paying for a room. A teacher with no coins
 * is refused by both the screen and the server, no lesson row is stored, and an unknown room key
 * fails to join. A teacher with 100 coins, a pay password and a coupon in the store opens a room
 * for two by typing the password. He then ends the room, which brings up a bill of 2学币. Picking
 * the coupon lowers the total to 1学币, and paying marks the coupon used and closes the room.
 */
package com.hyphenate.homeland_education.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.CouponCanUseActivity;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.KuaiSuZhiBo7_0_1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** The quick live room: only the unhosted XueTangTeacher7_0_1Fragment opens KuaiSuZhiBo7_0_1Activity, so it is started here. */
@RunWith(RobolectricTestRunner.class)
public class QuickLiveTest {

    @Test
    public void aNewTeacherWithNoCoinsCannotOpenAQuickRoom() {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        // with a pay password set, nothing but the empty balance stands in the way
        Session.payPassword(me[0], "123456");
        app.start(KuaiSuZhiBo7_0_1Activity.class).run(800).click(R.id.bt_kaike);
        assertEquals("抱歉，您的余额不足", ShadowToast.getTextOfLatestToast());
        // nor does the server open one, whatever the screen does
        assertEquals("余额不足", MembersTest.callFail("i/addQuickLive.action", "concrrent", "2", "t5", "0", "payKey", "123456"));
        // No lesson has this teacher as createUser, so the refused request stored nothing.
        assertTrue(Backend.STORE.where("lessons", "createUser", me[0].n("userId")).isEmpty());
        // a key that names no room joins nothing
        app.type(R.id.et_room_numner, "99999999").click(R.id.bt_listen_class).run(500);
        assertEquals("加入直播课失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeacherEndsAPaidQuickRoomAndPaysItsBillWithACoupon() throws Exception {
        Store.Rec[] me = new Store.Rec[1];
        AppDriver app = Course.login(Session.TEACHER, "2", me);
        // his recharge and pay password, and a coupon the platform gave (operator data)
        Session.coins(me[0], 100);
        Session.payPassword(me[0], "123456");
        // The coupon is tied to the teacher by userId; state starts at 0, and the last check
        // expects 1 after paying.
        Store.Rec coupon = new Store.Rec();
        coupon.put("userId", me[0].n("userId"));
        coupon.put("state", 0);
        coupon.put("t2", "1");
        coupon.put("t3", "直播优惠券");
        // The insert holds the store's monitor, so it does not interleave with other code that
        // locks Backend.STORE.
        synchronized (Backend.STORE) {
            Backend.STORE.insert("coupons", "couponId", coupon);
        }

        // he opens a room for two, paid with his coins and pay password
        app.start(KuaiSuZhiBo7_0_1Activity.class).run(800);
        // The form is kept because typePayPassword needs the screen that asked for the password,
        // while the current screen becomes the number-pad sheet.
        Activity form = app.current;
        app.click(R.id.bt_kaike).runUntil(com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity.class, 3000);
        Session.typePayPassword(app, form, "123456");
        // "2人" appears once the paid room for two exists; the wait is what gates starting the
        // class.
        app.runUntil(() -> app.texts().contains("2人"), 3000);
        assertTrue(app.texts().contains("2人"));
        app.click(R.id.bt_recorde_start_class).runUntil(FaBuZhiBoActivity.class, 3000).run(800);
        FaBuZhiBoActivity room = (FaBuZhiBoActivity) app.current;
        // The back key brings up a dialog whose bt_end ends the room; ending it then opens the
        // bill dialog kept below.
        room.onBackPressed();
        app.run(300);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_end));
        app.run(500);
        Dialog bill = ShadowDialog.getLatestDialog();
        assertEquals("2学币", ((android.widget.TextView) bill.findViewById(R.id.room_should_pay)).getText().toString());
        AppDriver.tap(bill.findViewById(R.id.room_coupon));
        app.runUntil(CouponCanUseActivity.class, 3000).run(500);
        Activity picker = app.current;
        app.click(R.id.ll_container);
        // Hands the picker's result intent to the room by hand, as the picker's return would, so
        // the bill can pick up the chosen coupon.
        shadowOf(room).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("1学币", ((android.widget.TextView) bill.findViewById(R.id.room_all_price)).getText().toString());
        AppDriver.tap(bill.findViewById(R.id.bt_sure_to_pay));
        app.run(800);
        // The same record object that was inserted is read here, so the backend's change from 0 to
        // 1 is visible.
        assertEquals(1, coupon.n("state"));
        assertTrue(room.isFinishing());
    }
}
