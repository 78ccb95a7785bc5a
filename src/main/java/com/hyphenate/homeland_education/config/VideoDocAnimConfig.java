package com.hyphenate.homeland_education.config;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Places the video and the document of a live class: one of them is the main (large) view, the
 * other the small one. Clicking the small view swaps their places; full screen lets the main view
 * fill its area alone. bind() is called once the screen's views exist, clear() when it goes away.
 */
public class VideoDocAnimConfig {

    private static VideoDocAnimConfig instance;

    private Activity activity;
    private View videoView;
    private View docView;
    private boolean videoMain = true;
    private boolean fullScreen;
    private ViewGroup.LayoutParams mainParamsBeforeFullScreen;
    private int smallVisibilityBeforeFullScreen;

    private VideoDocAnimConfig() {
    }

    public static synchronized VideoDocAnimConfig getInstance() {
        if (instance == null) {
            instance = new VideoDocAnimConfig();
        }
        return instance;
    }

    /**
     * Takes the two views as laid out: the larger one starts as the main view (the video when
     * both are the same size).
     */
    public void bind(Activity activity, View videoView, View docView) {
        this.activity = activity;
        this.videoView = videoView;
        this.docView = docView;
        this.fullScreen = false;
        this.videoMain = area(videoView.getLayoutParams()) >= area(docView.getLayoutParams());
    }

    public boolean isVideoMain() {
        return videoMain;
    }

    /**
     * A click on the small view makes it the main one; a click on the main view changes nothing.
     */
    public void clickSmallView(View view) {
        if (videoView == null || docView == null || fullScreen) {
            return;
        }
        if (view == smallView()) {
            swap();
        }
    }

    public void openFullScreen() {
        if (videoView == null || fullScreen) {
            return;
        }
        View main = mainView();
        View small = smallView();
        mainParamsBeforeFullScreen = copy(main.getLayoutParams());
        ViewGroup.LayoutParams params = main.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        main.setLayoutParams(params);
        smallVisibilityBeforeFullScreen = small.getVisibility();
        small.setVisibility(View.GONE);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = true;
    }

    public void closeFullScreen() {
        if (videoView == null || !fullScreen) {
            return;
        }
        View main = mainView();
        ViewGroup.LayoutParams params = main.getLayoutParams();
        params.width = mainParamsBeforeFullScreen.width;
        params.height = mainParamsBeforeFullScreen.height;
        main.setLayoutParams(params);
        smallView().setVisibility(smallVisibilityBeforeFullScreen);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = false;
    }

    /**
     * Forgets the screen and its views.
     */
    public void clear() {
        activity = null;
        videoView = null;
        docView = null;
        mainParamsBeforeFullScreen = null;
        fullScreen = false;
        videoMain = true;
    }

    private View mainView() {
        return videoMain ? videoView : docView;
    }

    private View smallView() {
        return videoMain ? docView : videoView;
    }

    /**
     * The two views exchange size and place; the new small view is drawn above the main one.
     */
    private void swap() {
        ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
        ViewGroup.LayoutParams docParams = docView.getLayoutParams();
        ViewGroup videoParent = (ViewGroup) videoView.getParent();
        ViewGroup docParent = (ViewGroup) docView.getParent();
        if (videoParent != null && videoParent == docParent) {
            int videoIndex = videoParent.indexOfChild(videoView);
            int docIndex = videoParent.indexOfChild(docView);
            videoParent.removeView(videoView);
            videoParent.removeView(docView);
            if (videoIndex < docIndex) {
                videoParent.addView(docView, videoIndex, videoParams);
                videoParent.addView(videoView, docIndex, docParams);
            } else {
                videoParent.addView(videoView, docIndex, docParams);
                videoParent.addView(docView, videoIndex, videoParams);
            }
        } else {
            int width = videoParams.width;
            int height = videoParams.height;
            videoParams.width = docParams.width;
            videoParams.height = docParams.height;
            docParams.width = width;
            docParams.height = height;
            videoView.setLayoutParams(videoParams);
            docView.setLayoutParams(docParams);
        }
        videoMain = !videoMain;
        View small = smallView();
        if (!(small.getParent() instanceof LinearLayout)) {
            small.bringToFront();
        }
    }

    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams params) {
        return new ViewGroup.LayoutParams(params.width, params.height);
    }

    private static long area(ViewGroup.LayoutParams params) {
        if (params == null) {
            return 0;
        }
        return (long) size(params.width) * size(params.height);
    }

    private static int size(int dimension) {
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return Integer.MAX_VALUE / 2;
        }
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return 1;
        }
        return dimension;
    }
}
