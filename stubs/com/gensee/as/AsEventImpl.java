/* Stand-in for the unserved Gensee live-class SDK: the screen-share (desktop sharing) session. No screen
 * is captured here; asDestroy ends the session. */
package com.gensee.as;

public class AsEventImpl {

    private boolean destroyed;

    public void asDestroy() {
        destroyed = true;
    }
}
