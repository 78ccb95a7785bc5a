/*
 * Pairs a View used as a video container with a GSVideoView, so both can be passed around and
 * looked up together. Both references start null and change only through their setters.
 */
package com.hyphenate.homeland_education.bean;

import android.view.View;

import com.gensee.view.GSVideoView;

public class MeetingUser {
    private View videoContainer;

    private GSVideoView gsVideoView;

    public View getVideoContainer() {
        return videoContainer;
    }

    public void setVideoContainer(View videoContainer) {
        this.videoContainer = videoContainer;
    }

    public GSVideoView getGsVideoView() {
        return gsVideoView;
    }

    public void setGsVideoView(GSVideoView gsVideoView) {
        this.gsVideoView = gsVideoView;
    }
}
