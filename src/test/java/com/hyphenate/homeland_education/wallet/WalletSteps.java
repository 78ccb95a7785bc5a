package com.hyphenate.homeland_education.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hyphenate.homeland_education.AppDriver;

import java.util.List;

import backend.Backend;
import backend.Store;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the wallet's tests share: what the server's operator or a payment service would do on the server
 * (a balance, a paid order, the operator's VIP types), and a user's taps on rows and on the pay-password sheet.
 */
public class WalletSteps {

    /** The user's study-coin balance on the server. */
    public static double balance(Store.Rec user) {
        return user.s("amount").isEmpty() ? 0 : Double.parseDouble(user.s("amount"));
    }

    /** Puts study coins in the user's wallet on the server, as a paid recharge would. */
    public static void setBalance(Store.Rec user, double amount) {
        synchronized (Backend.STORE) {
            user.put("amount", amount);
        }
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
