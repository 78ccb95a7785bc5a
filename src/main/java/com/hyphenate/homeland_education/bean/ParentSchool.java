/*
 * Holds one parent-school item: id, title, thumbnails, content, two String flags, a description
 * and an update time, each with a plain getter and setter, and it can be serialized. The fields
 * are declared after the accessors; Java allows this, so the order has no effect.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class ParentSchool implements Serializable{

    public String getNewDesc() {
        return newDesc;
    }

    public void setNewDesc(String newDesc) {
        this.newDesc = newDesc;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * The accessors for the mThumb field are named setMThumb and getMThumb, so the bean property
     * is MThumb.
     */
    public void setMThumb(String mThumb) {
        this.mThumb = mThumb;
    }

    /**
     * sortOrder and hits are typed Object, so any value can be stored, whether a number or a
     * String. A caller reading them must check or cast the type.
     */
    public void setSortOrder(Object sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setHits(Object hits) {
        this.hits = hits;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * isLink and allowComment are Strings, not booleans, so no set of allowed values is enforced
     * here.
     */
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

    public String getThumb() {
        return thumb;
    }

    public String getMThumb() {
        return mThumb;
    }

    public Object getSortOrder() {
        return sortOrder;
    }

    public Object getHits() {
        return hits;
    }

    public String getContent() {
        return content;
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

    private int newId;
    private String title;
    private String thumb;
    private String mThumb;
    private Object sortOrder;
    private Object hits;

    private String content;
    private String isLink;
    private String allowComment;
    private String updateTime;
    private String newDesc;

}
