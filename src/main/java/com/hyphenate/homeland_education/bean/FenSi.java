/*
 * Holds one user entry of a follow list: user id and type, head image, full name, a nested address
 * with city and province text, a follow id and time string, and several int codes. Setters store
 * values without checks and getters return them unchanged, so every int reads 0 and every object
 * reads null until set.
 */
package com.hyphenate.homeland_education.bean;

public class FenSi {

    private int userId;
    private int goodsPrice;
    private int itemCode;
    private String attenDT;
    private String headImg;
    /**
     * The field name is capitalised while its accessors are getAddress and setAddress. Bean
     * introspection therefore calls the property address, whereas tools mapping by field name see
     * Address.
     */
    private AddressBean Address;
    private String fullName;
    private int attenId;
    /**
     * userType holds the raw int and userTypeText a separate string; setting one does not update
     * the other.
     */
    private int userType;
    private String userTypeText;
    private int education;
    private int resId;
    private int liveArea;
    private String t1;
    private int isFriends;

    public int getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(int isFriends) {
        this.isFriends = isFriends;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getLiveArea() {
        return liveArea;
    }

    public void setLiveArea(int liveArea) {
        this.liveArea = liveArea;
    }

    public String getUserTypeText() {
        return userTypeText;
    }

    public void setUserTypeText(String userTypeText) {
        this.userTypeText = userTypeText;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    /**
     * Returns the stored AddressBean itself, so changing its city or province text through the
     * returned object changes this entry too. It is null until setAddress runs.
     */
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

    /**
     * A static nested type, so an address can be created without an outer FenSi; both text fields
     * default to null.
     */
    public static class AddressBean {

        private String cityText;
        private String provinceText;

        public String getCityText() {
            return cityText;
        }

        public void setCityText(String cityText) {
            this.cityText = cityText;
        }

        public String getProvinceText() {
            return provinceText;
        }

        public void setProvinceText(String provinceText) {
            this.provinceText = provinceText;
        }
    }
}
