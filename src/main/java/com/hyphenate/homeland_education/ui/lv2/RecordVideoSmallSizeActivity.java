/*
 * Records video through the parent recorder, keeping its capture options and adding low quality
 * and a size cap.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.provider.MediaStore;

import com.hyphenate.homeland_education.ui.WxCameraRecorderActivity;

/**
 * 拍摄小体积视频（低画质、不超过 MAX_BYTES），文件路径放在 "filePath" 里返回。
 */
public class RecordVideoSmallSizeActivity extends WxCameraRecorderActivity {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, a long as EXTRA_SIZE_LIMIT expects.
     */
    static final long MAX_BYTES = 50L * 1024 * 1024;

    @Override
    protected void setCaptureOptions(Intent intent) {
        super.setCaptureOptions(intent);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, MAX_BYTES);
    }
}
