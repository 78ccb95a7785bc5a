/*
 * Holds one certificate record for a user: its type, id, file URL and review state, each with a
 * plain getter and setter.
 */
package com.hyphenate.homeland_education.bean;

public class Paperwork {
    //用户Id
    private int userId;
    //证书类型
    private int paperworkType;
    //证书主键
    private int paperworkkId;
    //证书路径Url
    private String paperworkUrl;
    //审核状态
    private int reviewState;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPaperworkType() {
        return paperworkType;
    }

    public void setPaperworkType(int paperworkType) {
        this.paperworkType = paperworkType;
    }

    /**
     * The doubled k in paperworkkId carries into getPaperworkkId and setPaperworkkId, so any code
     * that calls these accessors must use that spelling.
     */
    public int getPaperworkkId() {
        return paperworkkId;
    }

    public void setPaperworkkId(int paperworkkId) {
        this.paperworkkId = paperworkkId;
    }

    public String getPaperworkUrl() {
        return paperworkUrl;
    }

    public void setPaperworkUrl(String paperworkUrl) {
        this.paperworkUrl = paperworkUrl;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }
}
