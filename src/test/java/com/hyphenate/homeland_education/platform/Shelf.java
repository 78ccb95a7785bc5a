package com.hyphenate.homeland_education.platform;


import android.os.Looper;
import android.view.View;

import com.hyphenate.homeland_education.AppDriver;

import backend.Backend;
import backend.Store;

/**
 * What the platform's tests start from: resources a teacher published and made public (as the publishing and
 * manage screens leave them on the server), the operator's catalogue, and a user's taps on what the screen shows.
 */
class Shelf {

    /** A public, shelved resource of the teacher (resourceType 1 micro-lecture, 0 document) in a place of the catalogue. */
    static Store.Rec publish(Store.Rec teacher, String name, int resourceType, double price, String stage, String subject) {
        AppDriver.pointAtBackend();
        Store.Rec r = new Store.Rec();
        r.put("resourceName", name);
        r.put("resourceType", resourceType);
        r.put("fileType", "0");
        r.put("fileName", name + (resourceType == 1 ? ".mp4" : ".doc"));
        r.put("videoUrl", "http://files.example/" + name.hashCode() + (resourceType == 1 ? ".mp4" : ".doc"));
        r.put("t5", "");
        r.put("phoneImg", "");
        r.put("pcImg", "");
        r.put("price", price);
        r.put("isShow", 1);
        r.put("isShelf", 0);
        r.put("lookNum", 0);
        r.put("teachMaterId", stage == null ? "" : id(stage, 1, 0));
        r.put("knowPointId", subject == null ? "" : id(subject, 3, Integer.parseInt(id(stage, 1, 0))));
        r.put("createUser", teacher.n("userId"));
        r.put("createTime", "2024-03-01 10:00:00");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("resources", "resourceId", r);
        }
    }

    /** The id of a place of the operator's catalogue by its name, level and parent. */
    static String id(String text, int level, int parentId) {
        for (Store.Rec d : Backend.STORE.where("catalogue", "text", text)) {
            if (d.n("level") == level && (parentId == 0 || d.n("parentId") == parentId)) return d.s("id");
        }
        throw new IllegalStateException("no " + text + " in the catalogue");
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

    /** A user's pay password (set on the wallet's screen in the wallet's jobs) and study-coin balance. */
    static void wallet(Store.Rec user, String payPassword, double balance) {
        synchronized (Backend.STORE) {
            user.put("payPassword", payPassword);
        }
        com.hyphenate.homeland_education.wallet.WalletSteps.setBalance(user, balance);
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
