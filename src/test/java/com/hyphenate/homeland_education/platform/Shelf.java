package com.hyphenate.homeland_education.platform;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import backend.Backend;
import backend.Store;

/**
 * What the platform's tests share beside the resources published on the screens (resource.Kept): a document's price,
 * a collection, a user's wallet, and a user's taps on what the screen shows.
 */
class Shelf {

    /**
     * The price of a document the teacher published. No screen a user reaches can publish a priced document
     * (DocumentAddActivity's attachment button does nothing, and DocumentEditActivity keeps only an attachment that
     * one published), so the price is the one thing written on the document the upload screen made.
     */
    static void price(Store.Rec document, double price) {
        synchronized (Backend.STORE) {
            document.put("price", price);
        }
    }

    /** The user logged in collects a resource with its detail screen's collect icon (as CommentTest taps it). */
    static void collect(AppDriver app, Store.Rec r) {
        int before = Backend.STORE.where("collections", "resId", r.s("resourceId")).size();
        app.start(BuyTest.detail(r.n("resourceType") == 1 ? com.hyphenate.homeland_education.ui.VideoDetailActivity.class
                : com.hyphenate.homeland_education.ui.DocumentDetailActivity.class, r)).run(1500);
        app.click(com.hyphenate.homeland_education.R.id.iv_collection)
                .runUntil(() -> Backend.STORE.where("collections", "resId", r.s("resourceId")).size() > before, 5000);
        app.current.finish();
        back(app);
    }

    /** Taps the view showing the given text (or the nearest clickable view around it) on the current screen. */
    static void tapText(AppDriver app, String text) {
        AppDriver.tapText(app.current.getWindow().getDecorView(), text);
    }

    /** Clicks the view of that id beside another (the first screen of the main screen's tabs that has both). */
    static void clickBeside(AppDriver app, int anchorId, int id) {
        View v = ((View) app.current.findViewById(anchorId).getParent()).findViewById(id);
        AppDriver.tap(v);
    }

    /** Goes back to the screen before the current one (the current one has finished). */
    static void back(AppDriver app) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            if (!app.visited.get(i).isFinishing()) {
                app.current = app.visited.get(i);
                return;
            }
        }
    }

    /**
     * The user logged in sets his pay password on the security centre's screens and recharges study coins (none for
     * 0) through a payment the payment service reports paid (WalletSteps); the app is on the main screen again.
     */
    static void wallet(AppDriver app, Store.Rec user, String payPassword, int coins) {
        WalletSteps.setPayPassword(app, user, payPassword);
        if (coins == 0) return;
        if (!"4".equals(user.s("userType"))) {
            WalletSteps.recharge(app, user, coins);
            return;
        }
        // a parent's wallet (the student's form of it) recharges from its 充值 button
        android.app.Activity main = app.current;
        app.click(R.id.ll_my).run(500).click(R.id.ll_my_wallet).runUntil(com.hyphenate.ehetu_student.ui.MyWalletActivity.class, 3000).run(800);
        tapText(app, "充值");
        app.runUntil(com.hyphenate.homeland_education.ui.ChoosePayWayActivity.class, 3000).run(800);
        WalletSteps.paid(app, user, coins);
        WalletSteps.backTo(app, main);
    }

    /** The purchases of a resource the server kept for a user. */
    static int bought(Store.Rec r, Store.Rec user) {
        int n = 0;
        for (Store.Rec o : Backend.STORE.where("resource_orders", "resourceId", r.s("resourceId"))) {
            if (o.s("userId").equals(user.s("userId"))) n++;
        }
        return n;
    }


}
