/*
 * Robolectric tests that drive the app's screens through AppDriver against the in-process server
 * store, checking the wallet's balance, its income and outgoing tabs, and withdrawal requests.
 * Each test logs in a session, opens the wallet through WalletSteps, and then checks both what the
 * screen shows and what Backend.STORE holds. Recharges go through the simulated Alipay payment, so
 * each balance starts from a known amount. A withdrawal within the balance must close both
 * withdrawal screens and lower the balance; a refused one must leave the form open and the store
 * unchanged.
 */
package com.hyphenate.homeland_education.wallet;

import static com.hyphenate.homeland_education.wallet.WalletSteps.balance;
import static com.hyphenate.homeland_education.wallet.WalletSteps.tapText;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasted;
import static com.hyphenate.homeland_education.wallet.WalletSteps.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.MyWalletActivity;
import com.hyphenate.homeland_education.ui.lv3.TiXianInputLv3Activity;
import com.hyphenate.homeland_education.ui.lv3.TiXianLv3Activity;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 69 (the wallet's balance and records) and 71 (withdrawing money). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Logs in a new session of the given role and leaves it on that role's wallet screen; the
     * session is returned so the caller can reach its app and its user record.
     */
    static Session openWallet(String role) {
        Session s = Session.loggedIn(role);
        WalletSteps.wallet(s.app);
        return s;
    }

    @Test
    public void theWalletShowsTheBalanceAndTheIncomeOfASale() {
        // a student buys the teacher's class with study coins
        Store.Rec teacher = Session.account(Session.TEACHER, String.format("138%08d", System.nanoTime() % 100000000), Session.PASSWORD, "卖家老师");
        // The nanoTime suffix gives the class a name no earlier test used, so its row, and later
        // its absence from the outgoings tab, can be matched by name alone.
        String name = "化学直播课" + System.nanoTime() % 10000;
        Store.Rec course = ClassSteps.course(teacher, name, 88);
        Session buyer = Session.loggedIn(Session.STUDENT);
        // The recharge is exactly the class's price of 88, so the purchase empties the student's
        // balance and the teacher's wallet should then show the sale as 88.00.
        WalletSteps.buyClass(buyer.app, buyer.user, course, 88, "135790");
        // The teacher's income record from the sale; its ORDERSN must appear among the wallet's
        // texts.
        Store.Rec income = Backend.STORE.find("walletBook", "userId", teacher.s("userId"));

        AppDriver app = Session.login(Session.TEACHER, teacher);
        WalletSteps.wallet(app);

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("88.00"));
        assertTrue(texts.toString(), texts.contains(name));
        assertTrue(texts.toString(), texts.contains(income.s("ORDERSN")));
        // the income list has the page's height: the sale's row is shown whole
        android.view.View row = AppDriver.row(app.current.getWindow().getDecorView(), name);
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false, or a shorter height, when the row is clipped by the
        // list or the page.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        // the outgoings tab does not list income
        tapText(app, "出账单");
        app.run(500);
        assertTrue(app.texts().toString(), !app.texts().contains(name));
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsKeptAsARequestAndLowersTheBalance() {
        Session s = openWallet(Session.TEACHER);
        // 50 recharged here and 30 withdrawn below leaves 50 - 30 = 20.
        WalletSteps.rechargeFromWallet(s.app, s.user, 50);
        MyWalletActivity wallet = (MyWalletActivity) s.app.current;

        s.app.click(R.id.bt_tixian).runUntil(TiXianLv3Activity.class, 2000);
        // Kept so the test can check that the picker closes along with the input form.
        TiXianLv3Activity picker = (TiXianLv3Activity) s.app.current;
        s.app.click(R.id.ll_container01).runUntil(TiXianInputLv3Activity.class, 2000);
        s.app.type(R.id.et_jine, "30").type(R.id.et_way, "6222020000000001").type(R.id.et_name, "张三")
                .click(R.id.bt_commit).run(1500);

        assertTrue(toasts(), toasted("提现成功"));
        assertTrue(s.app.current.isFinishing());
        assertTrue(picker.isFinishing());
        assertEquals(20, balance(s.user), 0.001);
        List<Store.Rec> kept = Backend.STORE.where("withdrawals", "userId", s.user.s("userId"));
        assertEquals(1, kept.size());
        assertEquals("6222020000000001", kept.get(0).s("exchangeNo"));
        // State "0" means the withdrawal is kept as a request and the money is not yet paid out.
        assertEquals("0", kept.get(0).s("state"));
        // the wallet shows what is left and lists the withdrawal among the outgoings
        s.app.current = wallet;
        s.app.run(800);
        tapText(s.app, "出账单");
        s.app.run(500);
        assertTrue(s.app.texts().toString(), s.app.texts().contains("20.00"));
        assertTrue(s.app.texts().toString(), s.app.texts().contains("提现"));
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndTheFormChecksItsFields() {
        Session s = openWallet(Session.TEACHER);
        // nothing to withdraw from an empty wallet
        s.app.click(R.id.bt_tixian).run(300);
        // The balance is still zero at this point, so the wallet refuses before opening any
        // withdrawal screen.
        assertTrue(toasts(), toasted("您的余额为0,无法提现"));
        assertTrue(s.app.current instanceof MyWalletActivity);

        WalletSteps.rechargeFromWallet(s.app, s.user, 50);
        s.app.click(R.id.bt_tixian).runUntil(TiXianLv3Activity.class, 2000);
        s.app.click(R.id.ll_container01).runUntil(TiXianInputLv3Activity.class, 2000);
        // Each submit names the first empty field in order (amount, card, name); the amount of 80
        // against a balance of 50 is refused only once all three are filled.
        s.app.click(R.id.bt_commit);
        assertTrue(toasts(), toasted("请输入提现金额"));
        s.app.type(R.id.et_jine, "80").click(R.id.bt_commit);
        assertTrue(toasts(), toasted("请输入银行卡号"));
        s.app.type(R.id.et_way, "6222020000000001").click(R.id.bt_commit);
        assertTrue(toasts(), toasted("请输入姓名"));
        s.app.type(R.id.et_name, "张三").click(R.id.bt_commit).run(1500);
        assertTrue(toasts(), toasted("提现金额超出余额"));
        // On refusal the form stays open, the balance stays at 50, and no withdrawal record is
        // written.
        assertTrue(!s.app.current.isFinishing());
        assertEquals(50, balance(s.user), 0.001);
        assertTrue(Backend.STORE.where("withdrawals", "userId", s.user.s("userId")).isEmpty());
    }
}
