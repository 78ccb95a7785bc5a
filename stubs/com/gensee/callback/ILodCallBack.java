/* Stand-in for the unserved Gensee live-class SDK: the live-on-demand (recorded clip played into a room) reports. */
package com.gensee.callback;

import com.gensee.routine.LiveodItem;

public interface ILodCallBack {
    void onLodAdd(LiveodItem item);

    void onLodRemove(String lodId);

    void onLodStart(LiveodItem item);

    void onLodStop(LiveodItem item);

    void onLodPause(LiveodItem item);

    void onLodPlaying(LiveodItem item);

    void onLodSkip(LiveodItem item);

    void onLodFailed(String reason);
}
