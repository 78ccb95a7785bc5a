package com.hyphenate.homeland_education.resource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;

import com.hyphenate.homeland_education.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** What a user picks or types outside the app's own views: files from the system picker, text in the rich editor. */
class Picks {

    /** A file on the device with the given bytes. */
    static File file(String suffix, byte[] bytes) throws Exception {
        File f = File.createTempFile("pick", suffix);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** A small picture on the device. */
    static File picture() throws Exception {
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        File f = File.createTempFile("pick", ".png");
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** Answers the picker the activity started for a result with the given file; runs the app after. */
    static void answer(AppDriver app, Activity activity, File file) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.run(300);
    }

    /**
     * On the upload screen (AddVideoOrDocumentActivityLv1): a file of the device chosen from the gallery, named, and
     * saved; the screen has closed when this returns.
     */
    static void upload(AppDriver app, String name, String suffix) throws Exception {
        Activity add = app.current;
        if (suffix.equals(".mp4")) {
            fromGallery(app);
            answer(app, add, file(suffix, name.getBytes("UTF-8")));
        } else {
            fromDocuments(app, name.endsWith(suffix) ? name : name + suffix, name.getBytes("UTF-8"));
        }
        app.type(com.hyphenate.homeland_education.R.id.et_name, name).click(com.hyphenate.homeland_education.R.id.bt_fabu);
        app.runUntil(add::isFinishing, 8000);
        if (!add.isFinishing()) throw new IllegalStateException("the upload of " + name + " did not finish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * On the document upload screen: a file received in WeChat (its download folder, which the document picker scans),
     * picked on the picker's first tab (Word) after its 刷新; back on the upload screen with it.
     */
    static void fromDocuments(AppDriver app, String fileName, byte[] bytes) throws Exception {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "tencent/MicroMsg/Download");
        dir.mkdirs();
        Files.write(new File(dir, fileName).toPath(), bytes);
        Class<? extends Activity> upload = app.current.getClass();
        app.click(com.hyphenate.homeland_education.R.id.ll_upload_doc)
                .runUntil(com.hyphenate.homeland_education.ui.lv2.SelectDocumentActivity.class, 3000).run(300);
        // the picker scans the device once; the scan it started is over before the new file is looked for again
        com.hyphenate.homeland_education.util.SdFileUtil scan = com.hyphenate.homeland_education.util.SdFileUtil.getInstance();
        app.runUntil(scan::isScanSuccess, 8000).run(300);
        if (app.text(fileName) == null) {
            app.click(com.hyphenate.homeland_education.R.id.tv_title_right).runUntil(() -> app.text(fileName) != null, 8000).run(300);
        }
        AppDriver.tap(AppDriver.row(app.current.getWindow().getDecorView(), fileName).findViewById(com.hyphenate.homeland_education.R.id.rl_container));
        app.click(com.hyphenate.homeland_education.R.id.bt_ok);
        back(app, upload);
    }

    /** On the upload screen: its file button, then the gallery in the way-of-picking dialog. */
    static void fromGallery(AppDriver app) {
        app.click(com.hyphenate.homeland_education.R.id.ll_upload_doc);
        AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.hyphenate.homeland_education.R.id.tv_choose_gallery));
    }

    /**
     * From the new-document screen (AddNewWenDangMainActivity): an article with its title, a cover from the gallery
     * and its text typed in the rich editor, saved; the article screen is on top when this returns.
     */
    static void writeArticle(AppDriver app, String title, String html) throws Exception {
        app.click(com.hyphenate.homeland_education.R.id.ll_02).runUntil(com.hyphenate.homeland_education.ui.lv3.AddWenZhangActivity.class, 3000);
        Activity add = app.current;
        app.type(com.hyphenate.homeland_education.R.id.et_title, title);
        app.click(com.hyphenate.homeland_education.R.id.iv_picture);
        answer(app, add, picture());
        app.run(3000);
        app.click(com.hyphenate.homeland_education.R.id.iv_editor).runUntil(com.hyphenate.homeland_education.ui.RichEditorActivity.class, 3000);
        typeHtml((WebView) app.current.findViewById(com.hyphenate.homeland_education.R.id.editor), html);
        app.click(com.hyphenate.homeland_education.R.id.bt_ok);
        back(app, add.getClass());
        app.click(com.hyphenate.homeland_education.R.id.bt_save).run(2000);
    }

    /** What the rich editor's page reports as the user types (its callback address, as its script sends it). */
    static void typeHtml(WebView editor, String html) {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    /** The screen of that class the app visited last. */
    static <T extends Activity> T screen(AppDriver app, Class<T> cls) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            if (cls.isInstance(app.visited.get(i))) return cls.cast(app.visited.get(i));
        }
        throw new IllegalStateException("no " + cls.getSimpleName() + " visited");
    }

    /**
     * Makes a screen visited earlier the current one again, the one above it having finished: a result that
     * one set goes back to the screen that started it for a result, as the system hands it back.
     */
    static <T extends Activity> T back(AppDriver app, Class<T> cls) {
        T a = screen(app, cls);
        Activity top = app.current;
        if (top != a && top.isFinishing()) {
            try {
                shadowOf(a).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // a screen started without asking for a result
            }
        }
        app.current = a;
        app.run(500);
        return a;
    }
}
