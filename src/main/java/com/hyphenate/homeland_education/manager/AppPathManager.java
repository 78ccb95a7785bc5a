/*
 * Builds and creates the app's working folders under the storage root returned by EnvironmentInfo,
 * all nested in a folder named after the package. init records the package name, initialises
 * EnvironmentInfo, then creates the root, a .nomedia marker file and six subfolders. Each getter
 * rebuilds its path from the same root plus package segment, so every returned path ends with a
 * slash. One shared instance holds the package name, so init must run before the getters return
 * package-specific paths.
 */
package com.hyphenate.homeland_education.manager;

import android.content.Context;

import com.hyphenate.homeland_education.util.EnvironmentInfo;
import com.hyphenate.homeland_education.util.FileUtils;

import java.io.File;

public class AppPathManager {
    /**
     * Stays empty until init sets it; a getter called earlier yields the storage root followed by
     * "//" and the subfolder name.
     */
    public String packageName = "";

    private static AppPathManager instance;


    private AppPathManager() {

    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static AppPathManager getInstance() {
        if (instance == null) {
            instance = new AppPathManager();
        }
        return instance;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        // Runs before the first getSdcardPath call below, since every created folder is built from
        // that path.
        EnvironmentInfo.init(context);

        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/");
        // A .nomedia file tells Android media scanners to skip this folder tree, keeping the temp
        // images, audio and video out of the gallery.
        FileUtils.mkdirFile(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + ".nomedia");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myGalleryTemp/");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myVoiceTemp/");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myDownLoadFile/");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "video/");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "log_v1/");
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "spreadCode/");
    }

    public String getRootPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/";
    }

    /**
     * 获取图片地址
     */
    public String getMyGalleryPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myGalleryTemp/";
    }

    /**
     * 获取音频地址
     */
    public String getMyVoiceTempPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myVoiceTemp/";
    }

    /**
     * 获取下载文件夹地址
     */
    public String getMyDownLoadPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "myDownLoadFile/";
    }

    /**
     * 获取视频文件夹地址
     */
    public String getVideoPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "video/";
    }

    /**
     * 清空Video文件夹下所有文件
     */
    public void clearVideoPath() {
        File videoPaths = new File(getVideoPath());
        if (videoPaths.exists()) {
            File[] videoFiles = videoPaths.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so both
            // the null and the empty case are skipped.
            if (videoFiles != null && videoFiles.length > 0) {
                for (File temp : videoFiles) {
                    // Deletes only direct entries; File.delete fails on a non-empty subfolder, and
                    // its result is ignored here.
                    temp.delete();
                }
            }
        }
    }

    /**
     * 获取生成推广码存储地址
     */
    public String getSpreadCodePath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "spreadCode/";
    }

    /**
     * log
     */
    public String getLogPath() {
        return EnvironmentInfo.getSdcardPath() + "/" + packageName + "/" + "log_v1/";
    }

}
