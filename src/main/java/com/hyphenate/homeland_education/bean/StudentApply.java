/*
 * Holds one record pairing a student (id, name) with a parent (id, name, sex), plus a nickname, a
 * head image and an integer data state, all read through getters.
 */
package com.hyphenate.homeland_education.bean;

public class StudentApply {

    private int dataState;
    private String headImg;
    private String nickName;
    private int parId;
    private String parName;
    /**
     * A boxed Integer, unlike the other numbers here, so it can be null; unboxing a null getParSex
     * result into an int throws NullPointerException.
     */
    private Integer parSex;
    private int stuId;
    private String stuName;

    public int getDataState() {
        return dataState;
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

    public Integer getParSex() {
        return parSex;
    }

    public int getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }
}
