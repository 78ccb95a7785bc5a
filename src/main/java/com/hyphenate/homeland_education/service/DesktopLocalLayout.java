/*
 * Wraps the inflated desk_local_layout holding the GSLocalVideoView that shows the camera picture,
 * with the beauty filter on. A camera info listener sets continuous focus when it gets a camera
 * and a camera count of zero. The other listener callbacks are left empty. getGsVideoView exposes
 * the view to callers.
 */
package com.hyphenate.homeland_education.service;

import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 * Describe：摄像头采集画面
 */

public class DesktopLocalLayout extends LinearLayout {
    GSLocalVideoView gsLocalVideoView;

    public DesktopLocalLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View inf = LayoutInflater.from(context).inflate(R.layout.desk_local_layout, null);
        gsLocalVideoView = (GSLocalVideoView) inf.findViewById(R.id.gs_localvideoview);
        gsLocalVideoView.switchBeauty(true);
        gsLocalVideoView.setOnCameraInfoListener(new ILocalVideoView.OnCameraInfoListener() {
            @Override
            public void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int numCameras) {
                // Acts only when a camera object is given and numCameras is exactly 0; any other
                // count leaves the camera untouched.
                if (camera == null || numCameras != 0) {
                    return;
                }
                // Any exception from reading or applying the parameters, for example a focus mode
                // the device lacks, is logged and dropped, so the preview keeps its previous focus
                // mode.
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    T.log("onCameraInfo e:" + e.toString());
                }
            }
            // Preview size, manual focus and open events are received but not used.
            @Override
            public void onPreviewSize(int width, int height) {

            }
            @Override
            public void onManualFocus(boolean b) {

            }
            @Override
            public void onCameraOpen(boolean b) {

            }
        });
        addView(inf);

    }
    public GSLocalVideoView getGsVideoView(){
        return gsLocalVideoView;
    }
}
