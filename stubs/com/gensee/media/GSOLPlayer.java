/* Stand-in for the unserved Gensee live-class SDK: the replay player's reports (positions and durations
 * in ms). */
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public abstract class GSOLPlayer {

    public interface OnOLPlayListener {
        void onInit(int errCode, boolean success, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int width, int height, int scale);

        void onPageSize(int position, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onCaching(boolean caching);

        void onError(int errCode);

        void onVideoStart();

        void onChat(List<ChatMsg> msgs);

        void onChatCensor(String type, String id);

        void onDocInfo(List<DocInfo> docInfos);
    }
}
