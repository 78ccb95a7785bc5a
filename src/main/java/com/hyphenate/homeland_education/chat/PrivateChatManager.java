package com.hyphenate.homeland_education.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间私聊记录. Each entry of the list maps the other party's user id to one message, in the
 * order the messages arrived, so one conversation is the entries under that id. The live-class
 * callbacks add from their own threads, hence the synchronized list. Clearing the list forgets
 * every conversation.
 */
public class PrivateChatManager {

    private static PrivateChatManager ins;

    private final List<Map<Long, PrivateChatMessage>> privateChatMapList =
            Collections.synchronizedList(new ArrayList<Map<Long, PrivateChatMessage>>());

    private PrivateChatManager() {
    }

    public static synchronized PrivateChatManager getIns() {
        if (ins == null) {
            ins = new PrivateChatManager();
        }
        return ins;
    }

    /**
     * Stores a message of the conversation with userId.
     */
    public void addMsg(long userId, PrivateChatMessage msg) {
        if (msg == null) {
            return;
        }
        Map<Long, PrivateChatMessage> entry = new HashMap<Long, PrivateChatMessage>(1);
        entry.put(userId, msg);
        privateChatMapList.add(entry);
    }

    /**
     * The live list; synchronize on it while iterating.
     */
    public List<Map<Long, PrivateChatMessage>> getPrivateChatMapList() {
        return privateChatMapList;
    }
}
