/*
 * Holds one record linking a user to a resource and an item code, along with a price, the user's
 * name, avatar, type, area and education values, and a nested address object. Each accessor reads
 * or writes one field directly, with no checks or derived values.
 */
package com.hyphenate.homeland_education.bean;

public class GuanZhu {

    private int attenId;
    private int userId;
    /**
     * userType (int) and userTypeText (String, declared below) are set separately; nothing here
     * derives the text from the number.
     */
    private int userType;
    private int resId;
    /**
     * attenDT is a String, so no date parsing or validation happens in this class.
     */
    private String attenDT;
    private int itemCode;
    /**
     * goodsPrice is an int, so it can only hold whole numbers.
     */
    private int goodsPrice;
    private String fullName;
    private String headImg;
    /**
     * The field is named Address with a capital letter; its accessors are getAddress and
     * setAddress.
     */
    private AddressBean Address;

    public int getLiveArea() {
        return liveArea;
    }

    public void setLiveArea(int liveArea) {
        this.liveArea = liveArea;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    /**
     * liveArea and education are ints stored as given, with no range checks.
     */
    private int liveArea;
    private String t1;

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    private int education;

    public String getUserTypeText() {
        return userTypeText;
    }

    public void setUserTypeText(String userTypeText) {
        this.userTypeText = userTypeText;
    }

    private String userTypeText;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getItemCode() {
        return itemCode;
    }

    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }

    public String getAttenDT() {
        return attenDT;
    }

    public void setAttenDT(String attenDT) {
        this.attenDT = attenDT;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public AddressBean getAddress() {
        return Address;
    }

    public void setAddress(AddressBean Address) {
        this.Address = Address;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getAttenId() {
        return attenId;
    }

    public void setAttenId(int attenId) {
        this.attenId = attenId;
    }

    public static class AddressBean {
    }
}
