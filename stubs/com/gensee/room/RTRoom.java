/* Stand-in for the unserved Gensee live-class SDK: process-wide room state; here the current screen-share
 * session. */
package com.gensee.room;

import com.gensee.as.AsEventImpl;

public class RTRoom {

    private static RTRoom ins;

    private AsEventImpl asEvent = new AsEventImpl();

    public static synchronized RTRoom getIns() {
        if (ins == null) {
            ins = new RTRoom();
        }
        return ins;
    }

    public AsEventImpl getAsEvent() {
        return asEvent;
    }

    /** A screen share began: it gets a fresh session. */
    void newAsEvent() {
        asEvent = new AsEventImpl();
    }
}
