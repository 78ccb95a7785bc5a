/* Replacement for the unserved GSYVideoPlayer library: a small replacement written from the app's
 * calls. Told when the fullscreen lock button is tapped, with the new lock state. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
