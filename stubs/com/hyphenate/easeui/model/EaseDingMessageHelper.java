/* Stand-in for the EaseUI kit: group "ding" messages (messages whose readers are tracked) and their read records, in memory. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseDingMessageHelper {
    private static final String KEY_DING = "EMDingMessage";
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();
    /** ding message id -> users who read it */
    private final Map<String, List<String>> readers = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public synchronized EMMessage createDingMessage(String groupId, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute(KEY_DING, true);
        readers.put(message.getMsgId(), new ArrayList<String>());
        return message;
    }

    /** Forgets the read records of the message. */
    public synchronized void delete(EMMessage message) {
        if (message != null) {
            readers.remove(message.getMsgId());
        }
    }
}
