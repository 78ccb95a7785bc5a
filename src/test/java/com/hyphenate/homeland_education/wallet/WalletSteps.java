package com.hyphenate.homeland_education.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.BindAccountActivity;
import com.hyphenate.homeland_education.ui.ChoosePayWayActivity;
import com.hyphenate.homeland_education.ui.MyWalletActivity;
import com.hyphenate.homeland_education.ui.SetPayPassword01Activity;
import com.hyphenate.homeland_education.ui.SetPayPasswordActivity;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the wallet's tests share: what the server's operator or a payment service would do on the server
 * (a paid order, the operator's VIP types), and what a user does on the screens: a recharge, a pay password, a
 * class bought with study coins, taps on rows and on the pay-password sheet.
 */
public class WalletSteps {

    /** The user's study-coin balance on the server. */
    public static double balance(Store.Rec user) {
        return user.s("amount").isEmpty() ? 0 : Double.parseDouble(user.s("amount"));
    }

    /**
     * Recharges the wallet of the user logged in, from the main screen (我 -> 我的钱包 -> 充值); the app is then on
     * the main screen again.
     */
    public static void recharge(AppDriver app, Store.Rec user, int amount) {
        Activity main = app.current;
        wallet(app);
        rechargeFromWallet(app, user, amount);
        backTo(app, main);
    }

    /**
     * From the main screen: 我 -> 我的钱包, the role's form of the wallet (a parent's "me" tab opens the student form,
     * com.hyphenate.ehetu_student.ui.MyWalletActivity).
     */
    public static void wallet(AppDriver app) {
        app.click(R.id.ll_my).run(500).click(R.id.ll_my_wallet).runUntil(() -> app.current instanceof MyWalletActivity
                || app.current instanceof com.hyphenate.ehetu_student.ui.MyWalletActivity, 3000).run(800);
    }

    /** From the wallet on screen: 充值, the amount paid through Alipay (see paid); the wallet is then on screen again, with the new balance. */
    static void rechargeFromWallet(AppDriver app, Store.Rec user, int amount) {
        Activity wallet = app.current;
        app.click(R.id.bt_chongzhi).runUntil(ChoosePayWayActivity.class, 2000).run(800);
        paid(app, user, amount);
        backTo(app, wallet);
        // the wallet asks for the new balance when it hears of the payment
        String shown = String.format(java.util.Locale.US, "%.2f", balance(user));
        app.runUntil(() -> app.texts().contains(shown), 3000);
    }

    /** On the recharge screen: the amount typed and paid through Alipay (see paidOnline). */
    public static void paid(AppDriver app, Store.Rec user, int amount) {
        app.type(R.id.et_money, String.valueOf(amount));
        paidOnline(app, user);
    }

    /**
     * On a payment screen: Alipay tapped, with the main thread held, so that the order's answer, and the state the
     * screen asks on it, wait for the run; before the screen asks, the payment service reports the order paid (the
     * payment's answer). Returns once the server has credited it and the screen has closed.
     */
    public static void paidOnline(AppDriver app, Store.Rec user) {
        int before = orders(user).size();
        android.view.View v = AppDriver.find(app.current.getWindow().getDecorView(), alipay());
        while (!v.isClickable()) v = (android.view.View) v.getParent();
        // tapped with the main thread held: the order's answer, and the state the screen asks of it, wait for the
        // payment service's answer; the server waits while the tap runs what is due on the main thread, else an
        // order answered then is asked about before it is paid (and stays unpaid on the screen)
        synchronized (Backend.STORE) {
            AppDriver.tap(v);
        }
        long end = System.currentTimeMillis() + 5000;
        while (orders(user).size() == before && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (orders(user).size() == before) throw new IllegalStateException("no order");
        Store.Rec order = orders(user).get(before);
        synchronized (Backend.STORE) {
            order.put("payStatus", 1);
        }
        app.runUntil(() -> order.n("settled") == 1 && app.current.isFinishing(), 5000);
    }

    /**
     * Sets the pay password of the user logged in, from the main screen (我 -> 安全中心 -> 支付密码: the digits twice,
     * the image captcha as shown, the SMS code sent to the phone); the app is then on the main screen again.
     */
    public static void setPayPassword(AppDriver app, Store.Rec user, String digits) {
        Activity main = app.current;
        Session.fromMe(app, R.id.ll_safe_center, BindAccountActivity.class);
        app.click(R.id.ll_change_pay_password).runUntil(SetPayPasswordActivity.class, 2000);
        for (int i = 0; i < 2; i++) {
            for (char d : digits.toCharArray()) AppDriver.tapText(app.current.findViewById(R.id.numberCodeView), String.valueOf(d));
            app.run(200);
        }
        app.runUntil(SetPayPassword01Activity.class, 2000);
        String captcha = "jcaptcha:" + Shap.get(Shap.KEY_TOKEN_STRING);
        app.runUntil(() -> Backend.STORE.codes.get(captcha) != null, 5000);
        ShadowToast.reset();
        app.type(R.id.et_image_code, Backend.STORE.codes.get(captcha)).click(R.id.bt_send_sms_code);
        app.runUntil(() -> "发送短信验证码成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        app.type(R.id.et_sms_code, Backend.STORE.codes.get(user.s("phone"))).click(R.id.bt_ok);
        app.runUntil(() -> digits.equals(user.s("payPassword")), 3000);
        backTo(app, main);
    }

    /**
     * The student logged in buys a teacher's class with study coins: a recharge of the coins, his pay password set,
     * the class's code typed into his scanner (a priced class's code opens its payment), the class paid from the
     * balance. The app is then on the main screen again.
     */
    public static void buyClass(AppDriver app, Store.Rec student, Store.Rec course, int coins, String payPassword) {
        Activity main = app.current;
        recharge(app, student, coins);
        setPayPassword(app, student, payPassword);
        ClassSteps.typeCode(app, course);
        app.runUntil(ChoosePayWayResourceActivity.class, 3000).run(800);
        app.click(R.id.bt_balance_pay).runUntil(BottomSheetNumberCodeViewActivity.class, 2000);
        typePayPassword(app, payPassword);
        app.runUntil(() -> toasted("购买成功"), 8000);
        backTo(app, main);
    }

    /** Back to a screen opened earlier: the screens opened above it are closed, as the back key closes them. */
    public static void backTo(AppDriver app, Activity screen) {
        for (int i = app.visited.size() - 1; i >= 0 && app.visited.get(i) != screen; i--) app.visited.get(i).finish();
        app.current = screen;
        app.run(300);
    }

    /** The name under which the server offers its Alipay service. */
    static String alipay() {
        return Backend.STORE.find("payWays", "payCode", "alipay").s("payName");
    }

    /** A VIP type the server's operator offers. */
    static Store.Rec vipType(String name, double price, int months) {
        Store.Rec t = new Store.Rec();
        t.put("typeName", name);
        t.put("typePrice", price);
        t.put("typeContent", name + "服务");
        t.put("months", months);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("vipTypes", "typeId", t);
        }
    }

    static List<Store.Rec> orders(Store.Rec user) {
        return Backend.STORE.where("payOrders", "userId", user.s("userId"));
    }

    /** Whether the app has shown this toast in this test (background requests of other screens toast too). */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The latest toast, for failure messages. */
    static String toasts() {
        return "latest toast: " + ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view showing the given text (or the nearest clickable view around it) on the current screen. */
    static void tapText(AppDriver app, String text) {
        AppDriver.tapText(app.current.getWindow().getDecorView(), text);
    }

    /**
     * Types six digits on the pay-password sheet that is on screen, and hands its result to the screen that opened
     * it, which is on screen again.
     */
    public static void typePayPassword(AppDriver app, String digits) {
        Activity sheet = app.current;
        Activity payer = app.visited.get(app.visited.size() - 2);
        for (char d : digits.toCharArray()) tapText(app, String.valueOf(d));
        ShadowActivity s = shadowOf(sheet);
        if (!sheet.isFinishing()) throw new IllegalStateException("the sheet did not close");
        shadowOf(payer).receiveResult(sheet.getIntent(), s.getResultCode(), s.getResultIntent());
        app.current = payer;
        app.visited.add(payer);
    }
}
