/*
 * Static helpers used across the app: toasts, debug logging, soft keyboard control, input checks
 * and screen size. It also covers a full-screen image dialog, download file naming, folder
 * cleanup, money formatting, file copying and email checking. show needs
 * DemoApplication.applicationContext to be set, and it creates the shared main-thread Handler the
 * first time it is called off the main thread.
 */
package com.hyphenate.homeland_education.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.DemoApplication;
import com.hyphenate.homeland_education.manager.AppPathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 常用工具: 提示、日志、软键盘、屏幕尺寸、文件.
 * show() may be called from any thread; the toast is always made on the main thread.
 */
public class T {

    private static final String TAG = "T";

    private static Handler mainHandler;

    /**
     * Synchronized so threads calling show at the same time make only one Handler; it is bound to
     * the main looper whichever thread first asks.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 显示一个短提示. An empty text shows nothing.
     */
    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = DemoApplication.applicationContext;
        // Before the application context is set, the text goes to the warning log instead.
        if (context == null) {
            Log.w(TAG, "show before the application started: " + text);
            return;
        }
        // On the main thread the toast is made at once; from any other thread it is posted and
        // appears when the main queue reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void log(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        // Focus comes first so the input method attaches to this field before it is shown.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Blank text and the word null in any case, such as " NULL ", count as empty, as does a real
     * null.
     */
    public static boolean isNullorEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Whether a typed price is zero however it is written ("0", "000", "0.00"); text that is not a
     * number is not zero.
     */
    public static boolean isZeroPrice(String price) {
        try {
            // parseDouble trims spaces and accepts forms such as "0e3", and -0.0 == 0 is true, so
            // "-0" counts as zero too.
            return Double.parseDouble(price) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEtEmpty(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static String getEtContent(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static int getWidthPixel(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getHeightPixel(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 全屏显示一张网络图片(证书、资质照片), 点击关闭.
     */
    public static void showDialog(String imageUrl, Context context) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            show("图片地址为空");
            return;
        }
        // A full-screen black theme with the image filling it; a tap on the image or outside it
        // dismisses. The dialog shows at once, and the image appears when Glide finishes.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.setCanceledOnTouchOutside(true);
        Glide.with(context).load(imageUrl).into(imageView);
        dialog.show();
    }

    /**
     * 下载文件保存到本地时的文件名: 原文件名(去掉扩展名) + "_" + 资源id + 扩展名.
     * The extension is taken from the download url, else from the file name.
     * Example: ("数学.pdf", 12, "http://h/a/b.pdf") gives "数学_12.pdf".
     */
    public static String createDownLoadFileName0(String fileName, int resourceId, String url) {
        String base = fileName == null ? "" : fileName.trim();
        String ext = extensionOf(url);
        String nameExt = extensionOf(base);
        // The name's own extension is always cut, so ("a.doc", 5, url ending ".pdf") gives
        // "a_5.pdf" rather than a doubled extension.
        if (nameExt.length() > 0) {
            base = base.substring(0, base.length() - nameExt.length());
        }
        if (ext.length() == 0) {
            ext = nameExt;
        }
        base = base.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        // A null or extension-only name such as ".pdf" leaves nothing, so "file" is used.
        if (base.length() == 0) {
            base = "file";
        }
        return base + "_" + resourceId + ext;
    }

    /**
     * Query text is dropped first, and the last dot must come after the last slash and not end the
     * string, so a dot in a host name does not count. The result keeps the dot, is lowercased, and
     * is at most six characters: "a.JPEG" gives ".jpeg", and "a.backup1" gives "".
     */
    private static String extensionOf(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int slash = p.lastIndexOf('/');
        int dot = p.lastIndexOf('.');
        if (dot > slash && dot < p.length() - 1) {
            String ext = p.substring(dot);
            if (ext.length() <= 6) {
                return ext.toLowerCase();
            }
        }
        return "";
    }

    /**
     * 清空本地图片临时文件夹
     */
    public static void clearImageFolder() {
        F.deleteFile(AppPathManager.getInstance().getMyGalleryPath());
    }

    /**
     * 清空本地视频文件夹
     */
    public static void clearVideoFolder() {
        F.deleteFile(AppPathManager.getInstance().getVideoPath());
    }

    /**
     * 金额显示两位小数, e.g. 12.5 gives "12.50".
     */
    public static String doubleToString(double d) {
        // Going through String.valueOf keeps the decimal the double prints as. 2.675 becomes
        // "2.675" and rounds half up to "2.68", where the raw binary value would round to "2.67".
        // NaN or infinity cannot be parsed and throws NumberFormatException.
        return new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 复制文件; returns false when the source is missing or the copy fails.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File src = new File(oldPath);
        // Directories are refused as well as missing paths.
        if (!src.exists() || !src.isFile()) {
            log("copyFile: source missing " + oldPath);
            return false;
        }
        File dst = new File(newPath);
        File parent = dst.getParentFile();
        // A parent folder that cannot be made shows up as an IOException when the output opens.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            // Only the bytes read in each round are written, so the last, shorter chunk is copied
            // exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            log("copyFile failed: " + e.toString());
            return false;
        } finally {
            // Both streams are closed on every path, each guarded so a failing close does not skip
            // the other.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 邮箱格式校验
     */
    public static boolean isNameAdressFormat(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
