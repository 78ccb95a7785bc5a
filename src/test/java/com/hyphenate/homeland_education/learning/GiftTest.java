/*
 * Three tests drive a class's gift list as an enrolled student. giftList reaches it from the class
 * detail, send picks a gift in the GiftLayout panel and presses send, and rewards reads the
 * class's rows from the store's "rewards" table. The tests check payment refusals, the student's
 * debit and the teacher's credit, the teacher's view of what he received, a free message,
 * red-packet amount checks, and that a picked gift survives paging. The third test adds gifts to
 * the shared "gifts" table and removes them in finally, so later tests see the catalogue
 * unchanged.
 */
package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.component.GiftLayout;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.ui.lv1.RedPackageSendActivity;
import com.hyphenate.homeland_education.ui.lv2.ChoosePayWayGiftActivity;
import com.hyphenate.homeland_education.ui.lv2.GiftListTeacherActivity;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 35: a student sends a gift or a red packet to the class teacher, who sees what was received. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** From the main screen: my classes, the class's detail, its gift list. */
    private static AppDriver giftList(AppDriver app, Store.Rec course) {
        ClassSteps.detail(app, course);
        // The extra second lets the list and its gift panel finish loading.
        app.click(R.id.ll_gift_list).runUntil(GiftListTeacherActivity.class, 2000).run(1000);
        return app;
    }

    /** On the gift list: the gift picked in its panel (the list's rows show gifts too) and sent; answers its payment screen. */
    private static Activity send(AppDriver app, String gift) {
        // The first GiftLayout in the window is the panel; tapping its iv_gift opens the gift
        // grid, and the 600 ms pause lets the grid show before a name is clicked.
        AppDriver.tap(AppDriver.first(app.current.getWindow().getDecorView(), GiftLayout.class).findViewById(R.id.iv_gift));
        app.run(600);
        Classes.clickText(app, gift);
        app.click(R.id.bt_send_gift).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);
        // The payment screen is returned because the password sheet later replaces app.current,
        // and typePayPassword needs this screen.
        return app.current;
    }

    private static java.util.List<Store.Rec> rewards(Store.Rec course) {
        // Every reward row of the class is counted, whatever its kind, so a free message counts
        // too.
        return Backend.STORE.where("rewards", "resourceId", course.s("resourceId"));
    }

    @Test
    public void aStudentPaysAGiftFromTheBalanceAndTheTeacherSeesItWithTheTotal() {
        Session t = Session.loggedIn(Session.TEACHER);
        Store.Rec course = ClassSteps.course(t.user, "少儿美术", 0);
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        // a recharge and a pay password the student made before
        Session.coins(s.user, 12);
        Session.payPassword(s.user, "135790");
        AppDriver app = giftList(s.app, course);

        Activity payer = send(app, "咖啡");
        // The coffee is priced at 5.
        assertNotNull(Classes.text(app, "赠送礼物：咖啡  ¥5.0"));

        // an online payment opens an order that nothing pays
        Classes.clickText(app, "支付宝");
        app.run(1000);
        assertEquals("支付宝未完成支付", Classes.toast());
        // An unpaid order adds no reward row.
        assertTrue(rewards(course).isEmpty());

        app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        Classes.typePayPassword(app, payer, "135790");
        app.run(1000);
        assertEquals("打赏成功", Classes.toast());
        assertEquals(1, rewards(course).size());
        // 12 coins minus the coffee's 5 leaves 7.
        assertEquals(7.0, WalletSteps.balance(s.user), 0.001);
        // a gift whose online order the payment service answers paid is kept as well
        send(Session.back(app), "鲜花");
        WalletSteps.paidOnline(app, s.user);
        assertEquals("打赏成功", Classes.toast());
        // The teacher holds 6, the 5 for the coffee plus 1 for the flowers paid online.
        assertEquals(6.0, WalletSteps.balance(t.user), 0.001);

        AppDriver tapp = giftList(Classes.loginAgain(t), course);
        // The teacher's list shows the total he received, 6.0.
        assertNotNull(Classes.text(tapp, "6.0"));
        assertNotNull(Classes.text(tapp, s.user.s("fullName")));
        // Neither text was typed in this test; they appear with the two gifts sent.
        assertNotNull(Classes.text(tapp, "老师辛苦了，喝杯咖啡"));
        assertNotNull(Classes.text(tapp, "送您一朵小红花"));
    }

    @Test
    public void aRedPacketNeedsAnAmountAndAMessageIsKeptFree() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "陈老师");
        Store.Rec course = ClassSteps.course(teacher, "围棋入门", 0);
        Session s = Session.loggedIn(Session.STUDENT);
        ClassSteps.enrol(course, s.user);
        AppDriver app = giftList(s.app, course);

        // A message sent with no gift picked is accepted without any payment screen.
        app.click(R.id.et_message).type(R.id.et_message, "老师讲得真好").click(R.id.bt_send_gift).run(1000);
        assertEquals("留言成功", Classes.toast());
        // The message is the class's only reward row so far, stored with rewardType 2.
        assertEquals(2, rewards(course).get(0).n("rewardType"));
        assertNotNull(Classes.text(app, "老师讲得真好"));

        app.click(R.id.iv_hongbao).runUntil(RedPackageSendActivity.class, 2000);
        app.click(R.id.bt_ok);
        // An empty amount and an amount of "0" are both refused on the red-packet screen, before
        // any payment screen opens.
        assertEquals("请输入红包金额", Classes.toast());
        app.type(R.id.et_money, "0").click(R.id.bt_ok);
        assertEquals("不能打赏0元", Classes.toast());
        app.type(R.id.et_money, "8").click(R.id.bt_ok).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);
        assertNotNull(Classes.text(app, "发红包  ¥8.0"));
        // the balance starts at zero
        app.click(R.id.bt_balance_pay);
        assertEquals("学币余额不足，请先充值", Classes.toast());
        // The refused red packet adds no row, so only the message remains.
        assertEquals(1, rewards(course).size());
    }

    @Test
    public void aGiftPickedOnTheFirstPageStaysPickedAfterSwipingToTheNext() {
        // the server's catalogue holds more gifts than two pages of eight show
        java.util.List<Store.Rec> more = new java.util.ArrayList<>();
        // Seventeen cards are added, so the catalogue fills more than two pages; the names run
        // from 贺卡1 to 贺卡17, so that 贺卡1 can be found by its text.
        for (int i = 1; i <= 17; i++) {
            Store.Rec g = new Store.Rec();
            g.put("giftName", "贺卡" + i);
            g.put("price", "2");
            g.put("description", "谢谢老师");
            g.put("giftImg", "");
            more.add(g);
        }
        // Writes to the shared store are made under its lock, as the other store writes in these
        // tests are.
        synchronized (Backend.STORE) {
            for (Store.Rec g : more) Backend.STORE.insert("gifts", "giftId", g);
        }
        // The finally block removes the added gifts even when an assertion fails.
        try {
            Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "林老师");
            Store.Rec course = ClassSteps.course(teacher, "趣味数学", 0);
            Session s = Session.loggedIn(Session.STUDENT);
            ClassSteps.enrol(course, s.user);
            AppDriver app = giftList(s.app, course);

            GiftLayout panel = (GiftLayout) AppDriver.first(app.current.getWindow().getDecorView(), GiftLayout.class);
            AppDriver.tap(panel.findViewById(R.id.iv_gift));
            app.run(600);
            Classes.clickText(app, "贺卡1");
            // the student swipes on to the second page of gifts and back to the first: his gift is still the one picked
            android.support.v4.view.ViewPager pager = panel.findViewById(R.id.viewpager);
            // The pager goes to the second page and back, with a pause after each move so it can
            // settle.
            pager.setCurrentItem(1);
            app.run(600);
            pager.setCurrentItem(0);
            app.run(600);
            app.click(R.id.bt_send_gift).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);
            // The last toast is used as the failure message, showing why the payment screen was
            // not reached.
            assertTrue(Classes.toast(), app.current instanceof ChoosePayWayGiftActivity);
            // The card's price "2" shows as "¥2.0".
            assertNotNull(Classes.text(app, "赠送礼物：贺卡1  ¥2.0"));
        } finally {
            synchronized (Backend.STORE) {
                // Only the seventeen records this test added are removed.
                Backend.STORE.table("gifts").removeAll(more);
            }
        }
    }
}
