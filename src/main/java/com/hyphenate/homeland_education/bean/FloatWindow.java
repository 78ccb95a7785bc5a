/*
 * Groups the pieces of one floating video window tied to a long user id: the GSVideoView, the
 * WindowManager, the DesktopLayout, and an x and y position as floats. It only stores these
 * references and never adds, moves or removes a view itself, so callers must keep the stored
 * position and the real window in step.
 */
package com.hyphenate.homeland_education.bean;

import android.view.WindowManager;

import com.gensee.view.GSVideoView;
import com.hyphenate.homeland_education.service.DesktopLayout;

public class FloatWindow {
    private long userId;
    private GSVideoView videoView;
    private WindowManager windowManager;
    private DesktopLayout desktopLayout;
    private float x;
    private float y;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public GSVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public DesktopLayout getDesktopLayout() {
        return desktopLayout;
    }

    public void setDesktopLayout(DesktopLayout desktopLayout) {
        this.desktopLayout = desktopLayout;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
