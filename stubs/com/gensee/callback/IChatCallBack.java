/* Stand-in for the unserved Gensee live-class SDK: the chat module's reports. */
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatJoinConfirm(boolean success);

    void onChatMessage(ChatMsg msg);

    void onChatEnable(boolean enable);

    void onChatCensor(long userId, String msgId);
}
