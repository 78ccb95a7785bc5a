/*
 * Builds a plain text summary of the logged-in user and the device, then overwrites it into a
 * fixed file under the app's root folder. saveInfo reads user values from ShapUser, device data
 * from Build and the app version from the package manager, then writes the text as UTF-8. The
 * single instance is created lazily behind a synchronized getter.
 */
package com.hyphenate.homeland_education.config;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.shap.ShapUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the logged-in user and this device to user_info.txt in the app's folder on the storage
 * (once storage permission is granted), so the logs kept there can be matched to a user.
 */
public class UserDataSaveConfig {

    private static final String FILE_NAME = "user_info.txt";

    private static UserDataSaveConfig instance;

    private UserDataSaveConfig() {
    }

    /**
     * Synchronized so that two threads calling it at once can't each create an instance.
     */
    public static synchronized UserDataSaveConfig getInstance() {
        if (instance == null) {
            instance = new UserDataSaveConfig();
        }
        return instance;
    }

    public void saveInfo(Activity activity) {
        // Stays empty if the package lookup fails, so the version line is still written, just
        // blank.
        String versionName = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder text = new StringBuilder();
        // Each value is appended as ShapUser returns it; StringBuilder writes a null as the text
        // null.
        text.append("用户ID:").append(ShapUser.getString("key_user_hx_id")).append('\n');
        text.append("姓名:").append(ShapUser.getString("key_user_fullname")).append('\n');
        text.append("登录账号:").append(ShapUser.getString("key_user_name_phone")).append('\n');
        text.append("手机型号:").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        text.append("系统版本:").append(Build.VERSION.RELEASE).append('\n');
        text.append("应用版本:").append(versionName).append('\n');
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the pattern gives a
        // 24-hour time with seconds.
        text.append("保存时间:").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append('\n');

        File dir = new File(AppPathManager.getInstance().getRootPath());
        // Gives up silently when the folder is missing and can't be created: nothing is written
        // and no error is reported.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Writer writer = null;
        try {
            // FileOutputStream opened without append truncates the file, so each call replaces the
            // previous content rather than adding to it.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME)), "UTF-8");
            writer.write(text.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the writer's buffer; skipping it could leave the text unwritten, and
            // writer is null here if opening the file failed.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
