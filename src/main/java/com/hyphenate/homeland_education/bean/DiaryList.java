/*
 * Holds one summary row of a diary list: content, id, title, an update time string and a few
 * loosely typed values. Each setter stores and each getter returns its field unchanged.
 */
package com.hyphenate.homeland_education.bean;

public class DiaryList {

    private String content;

    private int newId;
    private String title;
    /**
     * sortOrder and hits are typed Object, so any value can be stored; callers must check the
     * runtime type before casting.
     */
    private Object sortOrder;
    private Object hits;
    /**
     * isLink and allowComment are Strings here but ints in DiaryDetail, so moving values between
     * the two needs a conversion such as Integer.parseInt.
     */
    private String isLink;
    private String allowComment;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortOrder(Object sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setHits(Object hits) {
        this.hits = hits;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setAllowComment(String allowComment) {
        this.allowComment = allowComment;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getNewId() {
        return newId;
    }

    public String getTitle() {
        return title;
    }

    public Object getSortOrder() {
        return sortOrder;
    }

    public Object getHits() {
        return hits;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getAllowComment() {
        return allowComment;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
