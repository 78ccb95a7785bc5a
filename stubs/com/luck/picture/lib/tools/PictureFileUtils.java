/* Replacement for the unserved PictureSelector library (com.luck.picture.lib, 2.x API): a small
 * replacement written from the app's calls. Makes the folder for a file to be saved. */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Creates the folder {@code directoryPath} (e.g. "/fzxt") under the external storage root,
     * or under the app's own files folder when external storage is not mounted, and returns the
     * full path of {@code filename} inside it. The file itself is not created.
     */
    public static String createDir(Context context, String filename, String directoryPath) {
        File root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = context.getFilesDir();
        }
        File dir = new File(root, directoryPath == null ? "" : directoryPath);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getFilesDir();
        }
        return new File(dir, filename).getAbsolutePath();
    }
}
