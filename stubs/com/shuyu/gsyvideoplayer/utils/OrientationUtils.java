/* Replacement for the unserved GSYVideoPlayer library: a small replacement written from the app's
 * calls. Turns the activity between portrait and landscape for a video player: on a tap
 * (resolveByClick) and, while enabled, when the device is turned. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean enabled = true;
    /** Set by a tap; the sensor is ignored until the device is held the way the tap chose. */
    private boolean clickLandscape;
    private boolean clickHeld;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                follow(rotation);
            }
        };
        listener.enable();
    }

    /** Whether turning the device turns the screen. */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /** Switches portrait to landscape or back. */
    public void resolveByClick() {
        boolean toLandscape = !isLandscape();
        clickLandscape = toLandscape;
        clickHeld = true;
        activity.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if the screen is landscape. */
    public void backToProtVideo() {
        if (isLandscape()) {
            clickLandscape = false;
            clickHeld = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        listener.disable();
    }

    private boolean isLandscape() {
        int requested = activity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            return true;
        }
        if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return false;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void follow(int rotation) {
        if (!enabled || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int wanted;
        if (rotation <= 30 || rotation >= 330) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (rotation >= 240 && rotation <= 300) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (rotation >= 60 && rotation <= 120) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        boolean wantLandscape = wanted != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (clickHeld) {
            if (wantLandscape == clickLandscape) {
                clickHeld = false;
            }
            return;
        }
        if (activity.getRequestedOrientation() != wanted) {
            activity.setRequestedOrientation(wanted);
        }
    }
}
