/*
 * Holds one teacher record as plain fields with a getter and setter for each, plus a boolean check
 * flag. Every setter only stores its argument, and nothing validates the ids or links them to each
 * other.
 */
package com.hyphenate.homeland_education.bean;

public class MyTeacherLv3 {

    private int delflag;
    private String t2;
    private String fullName;
    private String headImg;
    private int createUser;
    private int teacherId;
    private int teaRecId;
    private int rectorId;
    /**
     * An int count that starts at 0 until set, so a value of 0 cannot tell an empty count from one
     * that was never set.
     */
    private int resourceCount;

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    /**
     * No other setter changes this flag; it starts false and changes only through setCheck. Its
     * accessors are named isCheck and setCheck, so bean tools see the property as check.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeaRecId() {
        return teaRecId;
    }

    public void setTeaRecId(int teaRecId) {
        this.teaRecId = teaRecId;
    }

    public int getRectorId() {
        return rectorId;
    }

    public void setRectorId(int rectorId) {
        this.rectorId = rectorId;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }
}
