package com.hyphenate.homeland_education.platform;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.wallet.WalletSteps;

import backend.Backend;
import backend.Store;

/**
 * What the platform's tests share beside the resources published and found on the screens (resource.Kept): a
 * document's price, a user's wallet, and a user's taps on what the screen shows.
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
     * The user logged in sets his pay password on the security centre's screens (WalletSteps) and recharges study
     * coins (none for 0) through a payment the payment service reports paid (Session.coins, which waits until the
     * server has credited it); the app is on the main screen again.
     */
    static void wallet(AppDriver app, Store.Rec user, String payPassword, int coins) {
        WalletSteps.setPayPassword(app, user, payPassword);
        if (coins > 0) Session.coins(user, coins);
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
