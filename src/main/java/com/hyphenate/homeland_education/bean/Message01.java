/*
 * Holds one message and its replies. A top-level entry carries an id, author text, time, content,
 * a delete flag and an author image, and reply holds a list of Message02 entries. Both types are
 * Serializable, so a Message01 can go through Java serialization together with its replies,
 * provided the list implementation is serializable too.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;
import java.util.List;

public class Message01 implements Serializable {
    private int messId;
    private String createUserText;
    private String createTime;
    private String content;
    /**
     * The list is stored by reference as given and is null until set, so callers must check for
     * null before iterating it.
     */
    private List<Message02> reply;
    private int delFlog;//是否可以删除
    private String cUserImg;

    /**
     * The lowercase c in getcUserImg and setcUserImg follows the field name cUserImg.
     */
    public String getcUserImg() {
        return cUserImg;
    }

    public void setcUserImg(String cUserImg) {
        this.cUserImg = cUserImg;
    }

    public int getDelFlog() {
        return delFlog;
    }

    public void setDelFlog(int delFlog) {
        this.delFlog = delFlog;
    }

    public List<Message02> getReply() {
        return reply;
    }

    public void setReply(List<Message02> reply) {
        this.reply = reply;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public void setCreateUserText(String createUserText) {
        this.createUserText = createUserText;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessId() {
        return messId;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
