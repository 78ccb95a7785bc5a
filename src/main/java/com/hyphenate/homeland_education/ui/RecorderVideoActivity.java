/*
 * Hands video capture to whichever app answers ACTION_VIDEO_CAPTURE, relays the content uri it
 * returns as the "uri" extra, then closes. setCaptureOptions and getResultData are the points a
 * subclass can override to add capture extras or change the result.
 */
package com.hyphenate.homeland_education.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.hyphenate.homeland_education.util.T;

/**
 * 录制视频：交给系统相机录像，录好后把视频在媒体库里的地址放在 "uri" 里返回。
 * 没有可用的相机时提示并返回（不带结果）。
 */
public class RecorderVideoActivity extends AppCompatActivity {

    /**
     * Request code for the capture app, checked again in onActivityResult.
     */
    static final int REQ_CAPTURE_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 相机已经打开，等它的结果
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        setCaptureOptions(intent);
        try {
            startActivityForResult(intent, REQ_CAPTURE_VIDEO);
        } catch (ActivityNotFoundException e) {
            T.show("没有可用的相机，无法录制视频");
            finish();
        }
    }

    /**
     * 录像的参数（时长、画质、保存位置）
     */
    protected void setCaptureOptions(Intent intent) {
    }

    /**
     * 录像成功后的返回数据
     */
    protected Intent getResultData(Intent data) {
        // Returning null makes onActivityResult finish without setting a result.
        if (data == null || data.getData() == null) {
            return null;
        }
        Intent result = new Intent();
        result.putExtra("uri", data.getData());
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAPTURE_VIDEO) {
            // A cancelled capture skips getResultData, and a successful capture with no uri gets a
            // toast. Both finish with no result set, so the caller sees RESULT_CANCELED.
            Intent result = resultCode == RESULT_OK ? getResultData(data) : null;
            if (result != null) {
                setResult(RESULT_OK, result);
            } else if (resultCode == RESULT_OK) {
                T.show("没有录到视频");
            }
            finish();
        }
    }
}
