/* Stand-in for the EaseUI kit: content Uri of a file through the support FileProvider (authority: package name + ".fileprovider"). */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class EaseCompat {
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
