/* Stand-in for the unserved Gensee live-class SDK: the local camera preview and its listeners. */
package com.gensee.view;

import android.hardware.Camera;

public interface ILocalVideoView {

    interface OnCameraInfoListener {
        void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int defaultBitrate);

        void onCameraOpen(boolean isBackCamera);

        void onManualFocus(boolean success);

        void onPreviewSize(int width, int height);
    }

    interface OnCameraPermissionListener {
        void onCameraPermission();
    }
}
