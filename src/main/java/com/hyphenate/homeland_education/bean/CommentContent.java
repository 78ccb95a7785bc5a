/*
 * Holds one comment record as plain mutable state: the commenter's head image and full name, the
 * resource the comment belongs to by name and type, the comment and ancestor ids, the text, a time
 * string, and several int flags plus two extra strings. It is Serializable, so an instance can be
 * written and read back with Java object serialization. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing a field makes copies serialized
 * before the change unreadable.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * 评论内容实体类
 */

public class CommentContent implements Serializable {
    /**
     * Every field starts at its Java default (null for strings, 0 for ints) until its setter runs,
     * and no setter checks or converts its argument.
     */
    private String headImg;
    private String fullName;
    private String resName;//资源名称
    private int resType;//资源类型
    private int commentId;//评论id
    private int commentMainId;//先辈编号
    private int customerId;//用户编号
    private String commentContent;//评论内容
    /**
     * Kept as the raw string it was set with; nothing here parses or formats it, so ordering
     * comments by time needs the caller to parse it.
     */
    private String time;//评论时间
    private int isAnonymity;//是否匿名
    private int state;//状态
    private int delFlag;//删除标识
    private String t1;
    private String t2;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentMainId(int commentMainId) {
        this.commentMainId = commentMainId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getFullName() {
        return fullName;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentMainId() {
        return commentMainId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getTime() {
        return time;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public int getState() {
        return state;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
