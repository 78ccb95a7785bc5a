/*
 * Models a comment with a list of replies. The outer object carries the comment's author details,
 * text, time and ids, and callbacks holds CallbacksEntity entries with the same fields but no list
 * of their own, so replies nest only one level deep. All members are plain fields: setters store
 * values and getters return them unchanged, with nothing validated or derived. Unlike
 * CommentContent, the class is not Serializable.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class DiaryComment {

    private String fullName;
    private String commentContent;
    private String nickName;
    private int customerId;
    private int type;
    private int commentMainId;
    /**
     * commentId is a String here while commentMainId is an int, and CommentContent uses an int
     * commentId, so matching ids across them needs a conversion; for example, String.valueOf(5)
     * gives "5".
     */
    private String commentId;
    /**
     * Stays null until setCallbacks runs, so code reading replies must handle null as well as an
     * empty list.
     */
    private List<CallbacksEntity> callbacks;
    private String t3;
    private String headImg;
    private int isAnonymity;
    private String t1;
    private String time;

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommentMainId(int commentMainId) {
        this.commentMainId = commentMainId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later adds or removes on
     * that list show up through getCallbacks, and the reverse.
     */
    public void setCallbacks(List<CallbacksEntity> callbacks) {
        this.callbacks = callbacks;
    }

    public String getT3() {
        return t3;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public String getTime() {
        return time;
    }

    public String getT1() {
        return t1;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getFullName() {
        return fullName;
    }

    public int getType() {
        return type;
    }

    public int getCommentMainId() {
        return commentMainId;
    }

    public String getCommentId() {
        return commentId;
    }

    public List<CallbacksEntity> getCallbacks() {
        return callbacks;
    }

    /**
     * Mirrors the outer class field for field except that it has no callbacks list; being static,
     * it can be created without an enclosing DiaryComment.
     */
    public static class CallbacksEntity {

        private String commentContent;
        private String fullName;
        private String nickName;
        private int type;
        private int commentMainId;
        private String headImg;
        private int customerId;
        /**
         * As in the outer class, the id is a String and commentMainId an int; commentId stays null
         * if its setter is never called.
         */
        private String commentId;
        private String time;
        private int isAnonymity;
        private String t1;
        private String t3;

        /**
         * isAnonymity, type and customerId are ints that default to 0, and no named constants fix
         * their values, so callers compare raw numbers.
         */
        public void setIsAnonymity(int isAnonymity) {
            this.isAnonymity = isAnonymity;
        }

        public void setT3(String t3) {
            this.t3 = t3;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCommentMainId(int commentMainId) {
            this.commentMainId = commentMainId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public int getIsAnonymity() {
            return isAnonymity;
        }

        public String getT3() {
            return t3;
        }

        public String getT1() {
            return t1;
        }

        public String getTime() {
            return time;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getFullName() {
            return fullName;
        }

        public int getType() {
            return type;
        }

        public int getCommentMainId() {
            return commentMainId;
        }

        public String getCommentId() {
            return commentId;
        }
    }
}
