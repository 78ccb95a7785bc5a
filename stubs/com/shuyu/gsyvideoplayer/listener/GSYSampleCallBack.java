/* Replacement for the unserved GSYVideoPlayer library: a small replacement written from the app's
 * calls. Player events; override the ones of interest. The extra objects are the video title. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video is ready and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The window fullscreen player was closed. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
