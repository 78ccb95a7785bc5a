package com.hyphenate.homeland_education.bean;

/**
 * One entry of the message (notice) list. The adapter shows the notice's title, body and time.
 */
public class MessageList {

    private String infTitle;
    private String infBody;
    private String createTime;

    public String getInfTitle() {
        return infTitle;
    }

    public String getInfBody() {
        return infBody;
    }

    public String getCreateTime() {
        return createTime;
    }
}
