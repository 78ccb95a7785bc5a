package com.hyphenate.homeland_education.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件删除
 */
public class F {

    /**
     * 删除路径: a file is deleted; for a folder everything inside it is deleted and the folder
     * itself is kept, because the app's temp folders are created once at start and reused.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            deleteChildren(file);
        } else if (!file.delete()) {
            T.log("deleteFile: could not delete " + path);
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteTargetFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            if (!child.delete()) {
                T.log("deleteFile: could not delete " + child.getAbsolutePath());
            }
        }
    }
}
