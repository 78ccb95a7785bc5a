/*
 * Holds a parent's parId, parName, nickName, headImg and gender.
 */
package com.hyphenate.homeland_education.bean;

public class Parent {

    /**
     * Integer, not int, so a missing gender stays null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer gender;
    private String headImg;
    private String nickName;
    private int parId;
    private String parName;

    public Integer getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getParId() {
        return parId;
    }

    public String getParName() {
        return parName;
    }
}
