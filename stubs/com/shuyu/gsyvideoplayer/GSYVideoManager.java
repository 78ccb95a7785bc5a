/* Replacement for the unserved GSYVideoPlayer library: a small replacement written from the app's
 * calls. Keeps track of the window fullscreen players opened by StandardGSYVideoPlayer. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class GSYVideoManager {

    private static final List<Entry> FULLSCREEN = new ArrayList<>();

    private GSYVideoManager() {
    }

    /**
     * Leaves the fullscreen player shown in this activity, if any, giving its position back to
     * the player it came from.
     *
     * @return true when a fullscreen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        prune();
        Activity activity = activityOf(context);
        for (int i = FULLSCREEN.size() - 1; i >= 0; i--) {
            Entry e = FULLSCREEN.get(i);
            if (activity == null || activityOf(e.full.getContext()) == activity) {
                FULLSCREEN.remove(i);
                if (e.full.getParent() != null) {
                    ((ViewGroup) e.full.getParent()).removeView(e.full);
                }
                Activity owner = activityOf(e.full.getContext());
                if (owner != null) {
                    if (e.hidStatusBar) {
                        owner.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    if (e.hidActionBar && owner.getActionBar() != null) {
                        owner.getActionBar().show();
                    }
                }
                e.origin.returnFromFullscreen(e.full);
                return true;
            }
        }
        return false;
    }

    /** Records a fullscreen player opened for {@code origin}. */
    public static void enterFullscreen(StandardGSYVideoPlayer origin, StandardGSYVideoPlayer full,
            boolean hidActionBar, boolean hidStatusBar) {
        FULLSCREEN.add(new Entry(origin, full, hidActionBar, hidStatusBar));
    }

    /** The fullscreen player currently shown for {@code origin}, or null. */
    public static StandardGSYVideoPlayer fullscreenPlayerOf(StandardGSYVideoPlayer origin) {
        prune();
        for (Entry e : FULLSCREEN) {
            if (e.origin == origin) {
                return e.full;
            }
        }
        return null;
    }

    /** Forgets players of activities that are gone. */
    private static void prune() {
        for (int i = FULLSCREEN.size() - 1; i >= 0; i--) {
            Activity owner = activityOf(FULLSCREEN.get(i).full.getContext());
            if (owner == null || owner.isDestroyed()) {
                FULLSCREEN.remove(i);
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final class Entry {
        final StandardGSYVideoPlayer origin;
        final StandardGSYVideoPlayer full;
        final boolean hidActionBar;
        final boolean hidStatusBar;

        Entry(StandardGSYVideoPlayer origin, StandardGSYVideoPlayer full, boolean hidActionBar, boolean hidStatusBar) {
            this.origin = origin;
            this.full = full;
            this.hidActionBar = hidActionBar;
            this.hidStatusBar = hidStatusBar;
        }
    }
}
