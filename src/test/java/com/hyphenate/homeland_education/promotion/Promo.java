package com.hyphenate.homeland_education.promotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.AddGuangGaoActivitiy;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.ui.TianXieTuiGuangActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordStudentActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * What the promotion-area tests share: users set up on the server before they log in, what they make on the
 * screens (a promoter named, a follow, a leaflet), pictures picked.
 */
public class Promo {

    private static int next = 0;

    /** A new user of the role, kept on the server (not yet logged in). */
    static Store.Rec user(String role, String name) {
        String phone = String.format("136%08d", ++next + (int) (System.nanoTime() % 1000000) * 10);
        Store.Rec u = Session.account(role, phone, Session.PASSWORD, name);
        return u;
    }

    /** Logs the user in through the login screen; the app is then on the main screen. */
    static AppDriver login(String role, Store.Rec user) {
        return Session.login(role, user);
    }

    /**
     * A record no screen of the app makes: the operator's (rules, covers, campaigns, schools) or one made outside the
     * app (a leaflet's web form, the level bookkeeping).
     */
    static Store.Rec insert(String table, String idField, Object... kv) {
        Store.Rec r = new Store.Rec();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        synchronized (Backend.STORE) {
            return Backend.STORE.insert(table, idField, r);
        }
    }

    /** The user's promotion code, as MyQrCodeActivity shows it. */
    static String code(Store.Rec u) {
        return "PZ" + BinaryCenversionUtil.getThretySix(u.n("userId"));
    }

    /** The relation naming the user's promoter, or null. */
    static Store.Rec promoterOf(Store.Rec u) {
        return Backend.STORE.find("relations", "regObjId", u.get("userId"));
    }

    /** From a parent's main screen: the "me" tab's 我的推广. */
    static void toPromotions(AppDriver app) {
        app.click(R.id.ll_my).run(1500).click(R.id.ll_my_tuiguang).runUntil(TuiGuangRecordStudentActivity.class, 3000).run(1500);
    }

    /** From 我的推广: its banner, the form for the promotion code (填写推广码). */
    static void toPromotionCode(AppDriver app) {
        app.click(R.id.iv_tuiguang_banner).runUntil(TianXieTuiGuangActivity.class, 3000).run(500);
    }

    /** Logs in as the parent, who names the promoter by typing his promotion code (job 68). */
    public static AppDriver promoter(Store.Rec parent, Store.Rec promoter) {
        AppDriver app = login(Session.PARENT, parent);
        toPromotions(app);
        toPromotionCode(app);
        app.type(R.id.et_tuiguangma, code(promoter)).click(R.id.bt_commit).runUntil(() -> promoterOf(parent) != null, 3000);
        return app;
    }

    /**
     * From the main screen: the teacher's xuetang, from her profile in the contacts (进入学堂): the visitor is her friend,
     * her real name passed (level 2). The server keeps the visit.
     */
    static AppDriver visit(AppDriver app, Store.Rec teacher) {
        return Social.openXueTang(app, "老师", teacher.s("fullName"));
    }

    /** Visits the teacher's xuetang and follows her there (关注), then goes back. */
    static void follow(AppDriver app, Store.Rec me, Store.Rec teacher) {
        visit(app, teacher).click(R.id.bt_guanzhu).runUntil(() -> {
            for (Store.Rec a : Backend.STORE.where("attentions", "userId", me.get("userId"))) {
                if (a.s("attentionUserId").equals(teacher.s("userId"))) return true;
            }
            return false;
        }, 3000);
        app.current.finish();
        app.back(MainActivityLv1.class);
    }

    /**
     * A leaflet the teacher publishes on its form (AddGuangGaoActivitiy, which only the unhosted teacher tab's menu
     * opens, so it is started as that menu starts it): its title and its text from the rich editor.
     */
    static Store.Rec leaflet(AppDriver app, Store.Rec me, String title) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), AddGuangGaoActivitiy.class)).run(800);
        app.type(R.id.et_title, title);
        leafletText(app, "<p>" + title + "</p>");
        int before = Backend.STORE.where("leaflets", "userId", me.get("userId")).size();
        app.click(R.id.bt_save).runUntil(() -> Backend.STORE.where("leaflets", "userId", me.get("userId")).size() > before, 3000);
        List<Store.Rec> mine = Backend.STORE.where("leaflets", "userId", me.get("userId"));
        return mine.get(mine.size() - 1);
    }

    /** On the leaflet form: its text, written in the rich editor it opens (广告内容), handed back to the form. */
    static void leafletText(AppDriver app, String html) {
        Activity add = app.current;
        app.click(R.id.ll_guanggao_content).runUntil(RichEditorActivity.class, 3000);
        WebView editor = app.current.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
        app.click(R.id.bt_ok);
        Activity top = app.current;
        shadowOf(add).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        app.current = add;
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
        return cls.cast(app.back(cls).run(500).current);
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
