package com.hyphenate.homeland_education.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播间公聊记录, in the order the messages arrived. Added to from the live-class callback
 * threads, hence the synchronized list.
 */
public class PublicChatManager {

    private static PublicChatManager ins;

    private final List<PublicChatMessage> msgList =
            Collections.synchronizedList(new ArrayList<PublicChatMessage>());

    private PublicChatManager() {
    }

    public static synchronized PublicChatManager getIns() {
        if (ins == null) {
            ins = new PublicChatManager();
        }
        return ins;
    }

    public void addMsg(PublicChatMessage msg) {
        if (msg != null) {
            msgList.add(msg);
        }
    }

    /**
     * The live list; synchronize on it while iterating.
     */
    public List<PublicChatMessage> getMsgList() {
        return msgList;
    }

    public void clearAll() {
        msgList.clear();
    }
}
