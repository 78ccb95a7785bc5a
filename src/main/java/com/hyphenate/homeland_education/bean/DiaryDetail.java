/*
 * Holds the full detail of one diary entry as mutable fields: body content and title, several int
 * ids and flags, and the creating and updating user ids with their time strings. It is
 * Serializable, so the whole entry, content included, goes through Java object serialization. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and a field
 * change makes copies serialized before it unreadable.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class DiaryDetail implements Serializable {

    private String content;
    private int newsdataId;
    /**
     * newsdataId and newId are separate ints, and neither setter touches the other.
     */
    private int newId;
    private int catId;
    private String title;
    /**
     * status through delEnable are plain ints defaulting to 0; no constants or checks here fix
     * which values are allowed.
     */
    private int status;
    private int isLink;
    private int paginationType;
    private int allowComment;
    private int enable;
    private int delEnable;
    /**
     * createUser and updateUser are int ids while createTime and updateTime are unparsed strings.
     * Setting one member of a pair leaves the other untouched, so an update must call both
     * setUpdateUser and setUpdateTime.
     */
    private int createUser;
    private String createTime;
    private int updateUser;
    private String updateTime;

    public void setContent(String content) {
        this.content = content;
    }

    public void setNewsdataId(int newsdataId) {
        this.newsdataId = newsdataId;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setPaginationType(int paginationType) {
        this.paginationType = paginationType;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setDelEnable(int delEnable) {
        this.delEnable = delEnable;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public int getNewsdataId() {
        return newsdataId;
    }

    public int getNewId() {
        return newId;
    }

    public int getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getIsLink() {
        return isLink;
    }

    public int getPaginationType() {
        return paginationType;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public int getEnable() {
        return enable;
    }

    public int getDelEnable() {
        return delEnable;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
