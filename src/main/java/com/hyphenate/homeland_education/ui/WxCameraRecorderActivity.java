/*
 * Gives the inherited video capture an output file and a MAX_SECONDS limit, then turns the
 * recorded file into the result. setCaptureOptions picks the file, and videoFile carries it to
 * getResultData. The field survives activity recreation through the saved state.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.hyphenate.easeui.model.EaseCompat;

import java.io.File;

/**
 * 拍摄短视频（最长 MAX_SECONDS 秒），保存为应用目录下的 mp4 文件，文件路径放在 "filePath" 里返回。
 */
public class WxCameraRecorderActivity extends RecorderVideoActivity {

    static final int MAX_SECONDS = 60;
    File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so the field is already set for anything the superclass
        // does during creation.
        if (savedInstanceState != null) {
            videoFile = (File) savedInstanceState.getSerializable("videoFile");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("videoFile", videoFile);
    }

    @Override
    protected void setCaptureOptions(Intent intent) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so internal app
        // storage is used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(this, videoFile));
        // Lets the capturing app write to the content URI that stands for videoFile.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
    }

    @Override
    protected Intent getResultData(Intent data) {
        // No file, or an empty one, means nothing was recorded, so null is returned in place of
        // result data.
        if (videoFile == null || !videoFile.exists() || videoFile.length() == 0) {
            return null;
        }
        Intent result = new Intent();
        result.putExtra("filePath", videoFile.getAbsolutePath());
        return result;
    }
}
