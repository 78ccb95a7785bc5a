/*
 * Holds one child's profile linked to a parent id, with ids, name, image, phone, area, nickname
 * and several int flags, all through plain get/set pairs with no checks.
 */
package com.hyphenate.homeland_education.bean;

public class MyChildInfo {
    /**
     * stuId and parentId are ints that read 0 until set, so an unset id cannot be told apart from
     * a real id of 0.
     */
    private int stuId;
    private int parentId;
    private String stuName;
    private String headImg;
    /**
     * stuSex is an int that reads 0 when unset, while gender below is a separate Integer field.
     * Nothing here keeps the two in step.
     */
    private int stuSex;
    /**
     * isAuth and dataState are bare int flags with no values defined in this class, and their
     * setters accept any int.
     */
    private int isAuth;
    private String stuPhone;
    private int createUser;
    private int dataState;
    private String areaText;
    private String nickName;
    /**
     * An Integer rather than an int, so getGender can return null. Unboxing that into an int
     * without a null check throws a NullPointerException.
     */
    private Integer gender;

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setStuSex(int stuSex) {
        this.stuSex = stuSex;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setStuPhone(String stuPhone) {
        this.stuPhone = stuPhone;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public int getStuId() {
        return stuId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getStuSex() {
        return stuSex;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getStuPhone() {
        return stuPhone;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getDataState() {
        return dataState;
    }
}
