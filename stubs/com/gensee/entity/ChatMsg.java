/* Stand-in for the unserved Gensee live-class SDK: a chat message in a live room. Type 0 is public chat,
 * 2 is private chat. */
package com.gensee.entity;

public class ChatMsg {

    public static final int CHAT_MSG_TYPE_PUBLIC = 0;
    public static final int CHAT_MSG_TYPE_PRIVATE = 2;

    private String id;
    private String content;
    private String richText;
    private String sender;
    private long senderId;
    private int senderRole;
    private int chatMsgType;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }

    public void setChatMsgType(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** A copy, as each receiver of a room message gets its own. */
    public ChatMsg copy() {
        ChatMsg m = new ChatMsg();
        m.id = id;
        m.content = content;
        m.richText = richText;
        m.sender = sender;
        m.senderId = senderId;
        m.senderRole = senderRole;
        m.chatMsgType = chatMsgType;
        m.time = time;
        return m;
    }
}
