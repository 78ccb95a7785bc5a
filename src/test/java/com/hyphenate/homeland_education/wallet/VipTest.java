/*
 * Tests buying VIP membership with study coins or an online payment, and redeeming a VIP exchange
 * code. Each test makes its own type with WalletSteps.vipType (name, price, months, as the asserts
 * bear out: 30 and 12 give a balance of 100 to 70 and an expiry 12 months on). vipScreen and
 * chooseNewestType pick that type on the newer and the older VIP screens, since it is the newest
 * one the server offers. vipOf reads the user's record in the vips table, and monthsFromNow gives
 * the expiry date it is expected to hold. The order of steps matters: recharge and pay password
 * come from the main screen, before the VIP screen is opened.
 */
package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.balance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.orders;
import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasted;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasts;
import static com.hyphenate.homeland_education.wallet.WalletSteps.typePayPassword;
import static com.hyphenate.homeland_education.wallet.WalletSteps.vipType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.OpenVIP_Activity;
import com.hyphenate.homeland_education.ui.lv2.ChoosePayWayGiftActivity;
import com.hyphenate.homeland_education.ui.lv3.VipActivityLv3;
import com.hyphenate.homeland_education.ui.lv3.VipDuiHuanActivity;
import com.hyphenate.homeland_education.ui.lv3.VipJiangZhangActivity;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 74 (buying VIP) and 75 (a VIP exchange code). */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * The new teacher gets no recharge, which the online-pay test relies on for the balance
     * refusal.
     */
    static Session openVip(Store.Rec type) {
        Session s = Session.loggedIn(Session.TEACHER);
        vipScreen(s.app, type);
        return s;
    }

    /** From the main screen: 我 -> 会员, the type chosen. */
    static void vipScreen(AppDriver app, Store.Rec type) {
        app.click(R.id.ll_my).run(500).click(R.id.ll_huiyuan_container).runUntil(VipActivityLv3.class, 3000).run(800);
        // the server offers the types of other tests too: the newest, this test's, is the last row
        RecyclerView list = (RecyclerView) app.current.findViewById(R.id.recyclerview);
        // A RecyclerView only builds views for rows on screen, so the last row must be scrolled in
        // before it can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.run(300);
        // find returns the view showing the type's name; its parent is the row that holds that
        // type's radio button.
        View row = (View) AppDriver.find(list, type.s("typeName")).getParent();
        AppDriver.tap(row.findViewById(R.id.rb));
        app.run(300);
        // A checked button confirms the row bt_open_vip will buy is this test's type.
        assertTrue(((RadioButton) row.findViewById(R.id.rb)).isChecked());
    }

    /** In OpenVIP_Activity's open type picker: the newest type, this test's, is the last. */
    static void chooseNewestType(AppDriver app) {
        // The latest dialog is the type picker that clicking ll_viptype_container opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker column = (NumberPicker) AppDriver.first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The maximum value is the last entry, the newest type.
        column.setValue(column.getMaxValue());
        AppDriver.tap(AppDriver.find(picker.getWindow().getDecorView(), "确定"));
        app.run(200);
    }

    static Store.Rec vipOf(Session s) {
        // Null until a purchase or a code creates the user's membership, which the tests assert
        // before paying.
        return Backend.STORE.find("vips", "userId", s.user.s("userId"));
    }

    /**
     * Calendar.add keeps the day of month, clamping it to the last day of a shorter target month;
     * the format matches the invaliDate strings the asserts compare with.
     */
    static String monthsFromNow(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void vipIsBoughtWithStudyCoinsOnlyWithTheBalanceAndThePayPassword() {
        Store.Rec type = vipType("年度会员" + System.nanoTime() % 10000, 30, 12);
        Session s = Session.loggedIn(Session.TEACHER);
        Activity main = s.app.current;
        // Recharged from the main screen so the pay screen shows a balance of 100.0, one decimal.
        WalletSteps.recharge(s.app, s.user, 100);
        vipScreen(s.app, type);
        s.app.click(R.id.bt_open_vip).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("学币余额：100.0"));

        // no pay password set yet
        s.app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 1000);
        // With no pay password set, any code is refused, whatever is typed.
        typePayPassword(s.app, "123456");
        s.app.run(1000);
        assertTrue(toasts(), toasted("请先设置支付密码"));
        // a wrong pay password, once the user has set one
        WalletSteps.backTo(s.app, main);
        // Set from the main screen, so the VIP screen has to be opened again afterwards.
        WalletSteps.setPayPassword(s.app, s.user, "123456");
        vipScreen(s.app, type);
        s.app.click(R.id.bt_open_vip).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);
        s.app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 1000);
        // A wrong password must leave the balance at 100 and create no membership.
        typePayPassword(s.app, "654321");
        s.app.run(1000);
        assertTrue(toasts(), toasted("支付密码错误"));
        assertEquals(100, balance(s.user), 0.001);
        assertNull(vipOf(s));

        // The pay screen is still open after the refusal, so the balance button is tapped again
        // directly.
        s.app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 1000);
        typePayPassword(s.app, "123456");
        s.app.runUntil(VipJiangZhangActivity.class, 2000).run(800);

        assertTrue(toasts(), toasted("开通成功"));
        // 100 minus the price of 30 leaves 70.
        assertEquals(70, balance(s.user), 0.001);
        assertEquals(monthsFromNow(12), vipOf(s).s("invaliDate"));
        assertTrue(s.app.texts().toString(), s.app.texts().contains("会员到期时间：" + monthsFromNow(12)));
        // the purchase is among the wallet's outgoings
        WalletSteps.backTo(s.app, main);
        WalletSteps.wallet(s.app);
        // The outgoings tab lists the purchase with its price, 30 shown with two decimals.
        tapText(s.app, "出账单");
        s.app.run(500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("开通会员：" + type.s("typeName")));
        assertTrue(s.app.texts().toString(), s.app.texts().contains("30.00"));
    }

    @Test
    public void theOlderVipScreenSellsMonthsOnlyWithinTheBalance() {
        // A price of 10 per month against a balance of 25.
        Store.Rec type = vipType("包月会员" + System.nanoTime() % 10000, 10, 1);
        Session s = Session.loggedIn(Session.TEACHER);
        WalletSteps.recharge(s.app, s.user, 25);
        WalletSteps.setPayPassword(s.app, s.user, "123456");
        // started directly: its only entry, the account screen's bt_open_vip, lies in ll_vip_container, which
        // MyAccountInfoActivity hides for every user
        s.app.start(OpenVIP_Activity.class).run(800);
        // Opens the type picker dialog that chooseNewestType works on.
        s.app.click(R.id.ll_viptype_container);
        chooseNewestType(s.app);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(type.s("typeName")));

        // 3 months at 10 cost 30, more than 25, so the purchase is refused before the password
        // sheet opens.
        s.app.type(R.id.et_content, "3").click(R.id.bt_sure_open);
        assertTrue(toasts(), toasted("余额不足,请先去充值余额"));
        assertFalse(s.app.current instanceof BottomSheetNumberCodeViewActivity);

        // 2 months cost 20, which the balance covers and leaves 5.
        s.app.type(R.id.et_content, "2").click(R.id.bt_sure_open).runUntil(BottomSheetNumberCodeViewActivity.class, 1000);
        typePayPassword(s.app, "123456");
        s.app.run(1000);
        assertTrue(toasts(), toasted("开通成功"));
        assertEquals(5, balance(s.user), 0.001);
        // The expiry follows the months typed, not the type's single month.
        assertEquals(monthsFromNow(2), vipOf(s).s("invaliDate"));
    }

    @Test
    public void theOlderVipScreenPricesMonthsTypedBeforeTheTypeIsChosen() {
        Store.Rec type = vipType("包月会员" + System.nanoTime() % 10000, 10, 1);
        Session s = Session.loggedIn(Session.TEACHER);
        // 35 covers 3 months at 10, leaving 5.
        WalletSteps.recharge(s.app, s.user, 35);
        WalletSteps.setPayPassword(s.app, s.user, "123456");
        // started directly, as above
        s.app.start(OpenVIP_Activity.class).run(800);
        // the months first, then the type: the price follows the type chosen
        s.app.type(R.id.et_content, "3").click(R.id.ll_viptype_container);
        // The months were typed first; choosing the type afterwards must still price them as 3
        // times 10.
        chooseNewestType(s.app);
        assertTrue(s.app.texts().toString(), s.app.texts().contains(type.s("typeName")));

        s.app.click(R.id.bt_sure_open).runUntil(BottomSheetNumberCodeViewActivity.class, 1000);
        typePayPassword(s.app, "123456");
        s.app.run(1000);
        assertTrue(toasts(), toasted("开通成功"));
        assertEquals(5, balance(s.user), 0.001);
        assertEquals(monthsFromNow(3), vipOf(s).s("invaliDate"));
    }

    @Test
    public void vipPaidOnlineStaysUnpaidAndABalanceShortOfThePriceIsRefused() {
        Store.Rec type = vipType("季度会员" + System.nanoTime() % 10000, 30, 3);
        Session s = openVip(type);
        // With no recharge, the balance falls short of the price of 30.
        s.app.click(R.id.bt_open_vip).runUntil(ChoosePayWayGiftActivity.class, 2000).run(800);

        // Refused by the balance check alone: no password sheet opens.
        s.app.click(R.id.bt_balance_pay);
        assertTrue(toasts(), toasted("学币余额不足，请先充值"));
        assertFalse(s.app.current instanceof BottomSheetNumberCodeViewActivity);

        // The payment service answers unpaid, so an order stays but no membership does.
        tapText(s.app, WalletSteps.alipay());
        s.app.run(1500);
        assertTrue(toasts(), toasted(WalletSteps.alipay() + "未完成支付"));
        assertEquals("vip", orders(s.user).get(0).s("kind"));
        assertEquals("0", orders(s.user).get(0).s("payStatus"));
        assertNull(vipOf(s));
        assertTrue(s.app.current instanceof ChoosePayWayGiftActivity);
    }

    @Test
    public void aVipCodeTheServerHoldsGivesMembershipOnce() {
        Store.Rec type = vipType("月度会员" + System.nanoTime() % 10000, 10, 1);
        // nanoTime keeps the code apart from those of other tests sharing the store.
        String code = "VIP" + System.nanoTime();
        Store.Rec held = new Store.Rec();
        held.put("code", code);
        // The code names the type and grants 6 months, marked unused.
        held.put("vipTypeId", type.n("typeId"));
        held.put("months", 6);
        held.put("used", 0);
        synchronized (Backend.STORE) {
            Backend.STORE.insert("vipCodes", "codeId", held);
        }
        Session s = openVip(type);
        // Held so the second redemption can start from this screen.
        VipActivityLv3 vipScreen = (VipActivityLv3) s.app.current;

        s.app.click(R.id.tv_duihuanma).runUntil(VipDuiHuanActivity.class, 2000);
        // An empty field is refused before any request.
        s.app.click(R.id.bt_ok);
        assertTrue(toasts(), toasted("请输入兑换码"));
        s.app.type(R.id.et_content, "NO-SUCH-CODE").click(R.id.bt_ok).run(1000);
        assertTrue(toasts(), toasted("兑换码不存在"));
        assertNull(vipOf(s));

        s.app.type(R.id.et_content, code).click(R.id.bt_ok).runUntil(VipJiangZhangActivity.class, 2000).run(800);
        assertTrue(toasts(), toasted("兑换成功"));
        assertNotNull(vipOf(s));
        // The expiry follows the code's 6 months, not the type's single month.
        assertEquals(monthsFromNow(6), vipOf(s).s("invaliDate"));
        // The test reads held itself, so it expects the redemption to mark that very record with
        // the user.
        assertEquals(s.user.s("userId"), held.s("usedBy"));
        assertTrue(s.app.texts().toString(), s.app.texts().contains("会员到期时间：" + monthsFromNow(6)));

        // the same code a second time
        s.app.current = vipScreen;
        s.app.click(R.id.tv_duihuanma).runUntil(VipDuiHuanActivity.class, 2000);
        s.app.type(R.id.et_content, code).click(R.id.bt_ok).run(1000);
        // A used code is refused and the expiry stays 6 months out, not extended.
        assertTrue(toasts(), toasted("兑换码已被使用"));
        assertEquals(monthsFromNow(6), vipOf(s).s("invaliDate"));
    }
}
