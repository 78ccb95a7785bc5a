/*
 * Wraps the inflated desklayout view and its GSVideoView, painted black where there is no video,
 * and hands that view out through getGsVideoView so a caller can bind it to a video source, as
 * FxService does with its RtSimpleImpl.
 */
package com.hyphenate.homeland_education.service;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gensee.view.GSVideoView;
import com.hyphenate.homeland_education.R;

/**
 * Describe：桌面布局
 */

public class DesktopLayout extends LinearLayout {
    GSVideoView gs_videoView;
    public DesktopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View inf = LayoutInflater.from(context).inflate(R.layout.desklayout, null);
        gs_videoView = (GSVideoView) inf.findViewById(R.id.gs_videoView);
        gs_videoView.setDefColor(Color.BLACK);
        addView(inf);

    }
    /**
     * Returns the same instance found at construction, so binding it to a source affects the view
     * already added to this layout.
     */
    public GSVideoView getGsVideoView(){
        return gs_videoView;
    }
}
