/*
 * Turns a tap on the camera preview into a focus and metering request at that spot. The owner
 * first sets the camera, its CameraInfo and the indicator and preview views. onTouch then moves
 * the indicator to the finger, maps the point into the camera's -1000..1000 area coordinates,
 * starts an auto focus, and schedules the indicator to hide. The pending hide sits on one
 * main-thread Handler shared by all taps, so a new tap replaces the previous one, and
 * removeResetFocusMessage lets the owner cancel it.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击对焦: a tap on the camera preview focuses and meters on that spot, shows the focus
 * indicator there, and hides it again RESET_TOUCH_FOCUS_DELAY ms later.
 */
public class FocusManager {

    private static final int RESET_TOUCH_FOCUS_DELAY = 3000;
    /**
     * Side of the focus square in camera coordinates, whose span is 2000 on each axis, so it
     * covers a tenth of each side.
     */
    private static final int FOCUS_AREA_SIZE = 200;

    private Camera mCamera;
    private Camera.CameraInfo mCameraInfo;
    private View mFocusIndicator;
    private View mPreviewFrame;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mResetFocus = new Runnable() {
        @Override
        public void run() {
            if (mFocusIndicator != null) {
                mFocusIndicator.setVisibility(View.GONE);
            }
        }
    };

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    public void setCameraInfo(Camera.CameraInfo cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    /**
     * The indicator to move and the preview it sits on; the context is the screen that owns them.
     */
    public void initialize(View focusIndicator, View previewFrame, Context context) {
        mFocusIndicator = focusIndicator;
        mPreviewFrame = previewFrame;
    }

    /**
     * Handles a touch on the preview; a finger lifting inside it starts a focus there. True when
     * the event was used.
     */
    public boolean onTouch(MotionEvent event) {
        if (mPreviewFrame == null) {
            return false;
        }
        // Down and move events return true, so the caller can claim the whole gesture, but only
        // the lift starts focusing.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        showIndicator(x, y);
        focusAt(x, y);
        // Cancelling before posting leaves a single pending hide, so the indicator stays up a full
        // 3000 ms after the latest tap.
        removeResetFocusMessage();
        mHandler.postDelayed(mResetFocus, RESET_TOUCH_FOCUS_DELAY);
        return true;
    }

    public void removeResetFocusMessage() {
        mHandler.removeCallbacks(mResetFocus);
    }

    private void showIndicator(float x, float y) {
        if (mFocusIndicator == null) {
            return;
        }
        // Before the indicator is measured its size reads 0, so 60 dp is assumed for centring it.
        int w = mFocusIndicator.getWidth() > 0 ? mFocusIndicator.getWidth() : DensityUtil.dip2px(60);
        int h = mFocusIndicator.getHeight() > 0 ? mFocusIndicator.getHeight() : DensityUtil.dip2px(60);
        // Translation moves the indicator from its laid-out position, so the tap lands at its
        // centre when that position is the preview's top-left corner.
        mFocusIndicator.setTranslationX(x - w / 2f);
        mFocusIndicator.setTranslationY(y - h / 2f);
        mFocusIndicator.setVisibility(View.VISIBLE);
    }

    private void focusAt(float x, float y) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            Rect area = calculateArea(x, y);
            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            // 1000 is the highest weight a Camera.Area accepts; with a single area, any weight in
            // range gives the same result.
            areas.add(new Camera.Area(area, 1000));
            // Focus and metering areas are each set only when the camera reports support for at
            // least one.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Stops any focus still running before the new parameters apply and a fresh autoFocus
            // begins.
            mCamera.cancelAutoFocus();
            mCamera.setParameters(parameters);
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    T.log("FocusManager onAutoFocus: " + success);
                }
            });
        } catch (RuntimeException e) {
            // Camera calls report a released camera or rejected parameters as RuntimeException;
            // the tap is then only logged.
            T.log("FocusManager focus failed: " + e.toString());
        }
    }

    /**
     * Maps a point of the preview view to the camera's focus coordinates (-1000..1000 on both
     * axes), taking the sensor orientation and a mirrored front camera into account.
     */
    private Rect calculateArea(float x, float y) {
        // A minimum of 1 keeps the ratios finite before the preview is laid out.
        int viewWidth = Math.max(1, mPreviewFrame.getWidth());
        int viewHeight = Math.max(1, mPreviewFrame.getHeight());
        float nx = x / viewWidth;
        float ny = y / viewHeight;
        // Without CameraInfo, a back camera mounted at 90 degrees is assumed.
        int orientation = mCameraInfo == null ? 90 : mCameraInfo.orientation;
        boolean front = mCameraInfo != null && mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front preview is mirrored, so the horizontal position is flipped before rotating.
        if (front) {
            nx = 1 - nx;
        }
        float sx;
        float sy;
        // Example for a back camera at 90 on a 1080×1920 preview tapped at (540, 480): nx 0.5 and
        // ny 0.25 give sx 0.25 and sy 0.5, then cx -500 and cy 0, and the rectangle (-600, -100,
        // -400, 100).
        switch (orientation) {
            case 90:
                sx = ny;
                sy = 1 - nx;
                break;
            case 180:
                sx = 1 - nx;
                sy = 1 - ny;
                break;
            case 270:
                sx = 1 - ny;
                sy = nx;
                break;
            default:
                sx = nx;
                sy = ny;
                break;
        }
        int cx = (int) (sx * 2000 - 1000);
        int cy = (int) (sy * 2000 - 1000);
        int half = FOCUS_AREA_SIZE / 2;
        // Clamping keeps the whole square inside -1000..1000: a tap in the very corner gives cx
        // -1000, so left -1100 is clamped to -1000 and the square spans -1000..-800.
        int left = clamp(cx - half, -1000, 1000 - FOCUS_AREA_SIZE);
        int top = clamp(cy - half, -1000, 1000 - FOCUS_AREA_SIZE);
        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    private static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }
}
