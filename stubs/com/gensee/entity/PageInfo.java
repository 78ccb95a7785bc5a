/* Stand-in for the unserved Gensee live-class SDK: a document page in a replay, with the replay time
 * (ms) at which it was shown. */
package com.gensee.entity;

public class PageInfo {

    private final int timeStamp;
    private final String title;

    public PageInfo(int timeStamp, String title) {
        this.timeStamp = timeStamp;
        this.title = title;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }
}
