/* Stand-in for the unserved Gensee live-class SDK: the local camera preview, as a plain view with a dark
 * background. There is no camera or video here, so no preview is shown and the camera listeners are never
 * called; the settings the app makes are kept. */
package com.gensee.view.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.view.ILocalVideoView;

public class GSLocalVideoView extends View implements ILocalVideoView {

    private static final int DARK = 0xFF101010;

    private int orientation;
    private int videoWidth;
    private int videoHeight;
    private boolean frontCamera = true;
    private boolean beauty;
    private boolean hardEncode;
    private OnCameraInfoListener cameraInfoListener;
    private OnCameraPermissionListener cameraPermissionListener;

    public GSLocalVideoView(Context context) {
        this(context, null);
    }

    public GSLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DARK);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /** Switches between front and back camera (there is none to open here). */
    public void doCameraSwitch() {
        frontCamera = !frontCamera;
    }

    public void switchBeauty(boolean on) {
        beauty = on;
    }

    public void setHardEncode(boolean on) {
        hardEncode = on;
    }

    public void setOnCameraInfoListener(OnCameraInfoListener listener) {
        cameraInfoListener = listener;
    }

    public void setOnCameraPermissionListener(OnCameraPermissionListener listener) {
        cameraPermissionListener = listener;
    }

    /** Lets go of the listeners; no camera was held. */
    public void release() {
        cameraInfoListener = null;
        cameraPermissionListener = null;
    }
}
