/*
 * A mutable value object for one private message: id, plain text, rich form, time, sender id and
 * name, and receiver id, each with a getter and a setter. PrivateChatManager.addMsg stores each
 * instance under a user id passed in separately, so nothing here ties that key to sendUserId or
 * receiveUserId.
 */
package com.hyphenate.homeland_education.chat;

/**
 * 直播间私聊消息
 */
public class PrivateChatMessage {

    private String id;
    private String text;
    /**
     * Held beside text, not derived from it; setting one leaves the other unchanged.
     */
    private String rich;
    /**
     * A long with no unit fixed by this class; whoever sets it decides the unit.
     */
    private long time;
    private long sendUserId;
    private String sendUserName;
    private long receiveUserId;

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

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
