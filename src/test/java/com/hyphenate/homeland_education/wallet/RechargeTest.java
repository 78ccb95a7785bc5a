/*
 * Tests recharging the wallet from ChoosePayWayActivity, with Backend.STORE as the state both the
 * app and the asserts read through orders, balance and where. openRecharge takes a new teacher
 * from the wallet to the pay-way screen. The first test checks that an empty amount makes no
 * order, and that a typed amount leaves one unpaid recharge order, a zero balance and the screen
 * still open. The second starts from a parent's wallet and has the payment service report the
 * order paid, then checks the credit, the buy record, the balance the wallet shows and its
 * recharge records.
 */
package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.balance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.orders;
import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasted;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.ehetu_student.ui.MyWalletActivity;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 70: recharging the wallet through a payment service, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    static Session openRecharge() {
        Session s = WalletTest.openWallet(Session.TEACHER);
        s.app.click(R.id.bt_chongzhi).runUntil(ChoosePayWayActivity.class, 2000).run(800);
        return s;
    }

    @Test
    public void aRechargeThroughAPaymentServiceStaysUnpaid() {
        Session s = openRecharge();
        // no amount: no order
        tapText(s.app, WalletSteps.alipay());
        // The amount check runs before any order is written, so the store still holds no order for
        // this user.
        assertTrue(toasts(), toasted("请输入正确的金额"));
        assertTrue(orders(s.user).isEmpty());

        s.app.type(R.id.et_money, "100");
        tapText(s.app, WalletSteps.alipay());
        // The wait gives the payment call time to answer; the service answers unpaid.
        s.app.run(1500);

        assertTrue(toasts(), toasted(WalletSteps.alipay() + "未完成支付"));
        assertTrue(s.app.current instanceof ChoosePayWayActivity);
        // An unpaid answer neither finishes nor leaves the pay-way screen.
        assertFalse(s.app.current.isFinishing());
        List<Store.Rec> kept = orders(s.user);
        assertEquals(1, kept.size());
        assertEquals("recharge", kept.get(0).s("kind"));
        // payStatus "0" marks the order unpaid, and the zero balance below shows nothing was
        // credited.
        assertEquals("0", kept.get(0).s("payStatus"));
        assertTrue(s.app.texts().toString(), s.app.texts().contains("订单" + kept.get(0).s("orderSn") + "未支付"));
        assertEquals(0, balance(s.user), 0.001);
    }

    @Test
    public void anOrderThePaymentServiceHasPaidIsCreditedToTheWallet() {
        // a parent's wallet (the "me" tab opens its student form), which lists the recharges as well
        Session s = WalletTest.openWallet(Session.PARENT);
        // Held so the test can bring the wallet back after the pay screen finishes.
        MyWalletActivity wallet = (MyWalletActivity) s.app.current;
        tapText(s.app, "充值");
        s.app.runUntil(ChoosePayWayActivity.class, 2000).run(800);
        // the payment service reports the order paid before the screen asks for its state
        WalletSteps.paid(s.app, s.user, 100);

        assertTrue(toasts(), toasted("充值成功"));
        assertTrue(s.app.current.isFinishing());
        assertEquals(100, balance(s.user), 0.001);
        List<Store.Rec> recharges = Backend.STORE.where("buyRecords", "userId", s.user.s("userId"));
        assertEquals(1, recharges.size());
        // The single buy record the paid recharge writes carries resType "4".
        assertEquals("4", recharges.get(0).s("resType"));
        // the wallet hears of the payment and shows the new balance
        s.app.current = wallet;
        // Setting current back makes later clicks and texts read the wallet; the run lets it show
        // the new balance.
        s.app.run(800);
        // The 100 credited is shown with two decimals.
        assertTrue(s.app.texts().toString(), s.app.texts().contains("100.00"));
        // and among its recharge records
        tapText(s.app, "充值记录");
        s.app.run(800);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("支付宝支付:100元"));
    }
}
