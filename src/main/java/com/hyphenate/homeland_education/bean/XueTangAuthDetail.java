/*
 * Holds one record of document details for a user: an id and a URL for each of two entries, their
 * int types, a review state, a name, a phone number and the extra Strings t2, t4 and t6. Every
 * field sits behind a plain getter and setter with no checks or logic. Every field is an int or a
 * String and the class implements Serializable, so an instance can be written whole through Java
 * serialization.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes that value, and copies serialized before the change no longer
 * deserialize.
 */
public class XueTangAuthDetail implements Serializable{

    /**
     * containNum, like every int field here, reads 0 until its setter runs, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int containNum;
    private int paperworkId;
    private String paperworkUrl;
    private int paperworkType;
    private int userId;
    /**
     * reviewState is a bare int with no constants or range check here, so any value stored comes
     * back unchanged.
     */
    private int reviewState;
    private String t2;
    private String t4;
    private String fullName;
    private String phone;
    private String t6;
    /**
     * ppId, ppurl and ppType repeat the types and order of paperworkId, paperworkUrl and
     * paperworkType as a second, independent set; nothing here keeps the two sets in step.
     */
    private int ppId;
    private String ppurl;
    private int ppType;

    public int getContainNum() {
        return containNum;
    }

    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public int getPaperworkId() {
        return paperworkId;
    }

    public void setPaperworkId(int paperworkId) {
        this.paperworkId = paperworkId;
    }

    public String getPaperworkUrl() {
        return paperworkUrl;
    }

    public void setPaperworkUrl(String paperworkUrl) {
        this.paperworkUrl = paperworkUrl;
    }

    public int getPaperworkType() {
        return paperworkType;
    }

    public void setPaperworkType(int paperworkType) {
        this.paperworkType = paperworkType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getT6() {
        return t6;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public int getPpId() {
        return ppId;
    }

    public void setPpId(int ppId) {
        this.ppId = ppId;
    }

    public String getPpurl() {
        return ppurl;
    }

    public void setPpurl(String ppurl) {
        this.ppurl = ppurl;
    }

    public int getPpType() {
        return ppType;
    }

    public void setPpType(int ppType) {
        this.ppType = ppType;
    }
}
