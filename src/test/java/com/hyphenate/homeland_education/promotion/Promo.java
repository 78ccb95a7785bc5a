package com.hyphenate.homeland_education.promotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** What the promotion-area tests share: users set up on the server before they log in, pictures picked. */
public class Promo {

    private static int next = 0;

    /** A new user of the role, kept on the server (not yet logged in). */
    static Store.Rec user(String role, String name) {
        String phone = String.format("136%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        Store.Rec u = Session.account(role, phone, "secret1", name);
        return u;
    }

    /** Logs the user in through the login screen; the app is then on the main screen. */
    static AppDriver login(String role, Store.Rec user) {
        return Session.login(role, user);
    }

    static Store.Rec insert(String table, String idField, Object... kv) {
        Store.Rec r = new Store.Rec();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert(table, idField, r);
        }
    }

    /** A small picture on the device. */
    public static File picture() throws Exception {
        Bitmap b = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        File f = File.createTempFile("pick", ".png");
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** Answers the picker the activity started for a result with a new picture; runs the app after. */
    public static void pickPicture(AppDriver app, Activity activity) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        app.run(1500);
    }

    /** Whether the toast was shown (other screens of the test may toast after it). */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Makes the screen of that class visited last the current one again (the one above it finished). */
    static <T extends Activity> T back(AppDriver app, Class<T> cls) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            if (cls.isInstance(app.visited.get(i))) {
                app.current = app.visited.get(i);
                app.run(800);
                return cls.cast(app.current);
            }
        }
        throw new IllegalStateException("no " + cls.getSimpleName() + " visited");
    }

    /** The texts of the visible text views under a view. */
    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Turns the shown picker dialog's column to the index and presses its 确定. */
    static void choose(AppDriver app, int index) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((android.widget.NumberPicker) AppDriver.first(root, android.widget.NumberPicker.class)).setValue(index);
        AppDriver.tap(withText(root, "确定"));
        app.run(300);
    }


    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
