/*
 * Holds one reply: an id plus author text, time and content strings, read and written through
 * plain accessors. It shares the first four fields of Message01 but has no reply list, delete flag
 * or image, so replies cannot nest further.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Message02 implements Serializable {
    private int messId;
    private String createUserText;
    private String createTime;
    private String content;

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
