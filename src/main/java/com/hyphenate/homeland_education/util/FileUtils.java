package com.hyphenate.homeland_education.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 创建文件夹与文件
 */
public class FileUtils {

    /**
     * Creates the folder and any missing parents; true when it exists afterwards.
     */
    public static boolean mkdirFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates an empty file (and its folder); true when it exists afterwards.
     */
    public static boolean mkdirFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            T.log("mkdirFile failed: " + path + " " + e.toString());
            return false;
        }
    }
}
