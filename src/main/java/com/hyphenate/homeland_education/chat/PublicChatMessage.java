/*
 * A mutable value object for one public chat message: id, text, rich form, time and sender name,
 * each with a getter and a setter. PublicChatManager keeps instances in arrival order; unlike
 * PrivateChatMessage there are no sender or receiver ids, only the sender's name.
 */
package com.hyphenate.homeland_education.chat;

/**
 * 直播间公聊消息
 */
public class PublicChatMessage {

    private String id;
    private String text;
    /**
     * Stored next to text, not computed from it, so both must be set when a message is built.
     */
    private String rich;
    private long time;
    private String sendUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
