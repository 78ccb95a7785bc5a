package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储根目录: the external storage when it is mounted and writable, else the app's own files
 * folder (known after init).
 */
public class EnvironmentInfo {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getSdcardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null && (dir.canWrite() || appContext == null)) {
                return dir.getAbsolutePath();
            }
        }
        if (appContext != null) {
            return appContext.getFilesDir().getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
