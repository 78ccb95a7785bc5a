/*
 * Holds one zone record as plain fields with a getter and setter for each. It implements
 * Serializable, so an instance can be written out whole, and every field is a primitive or a
 * String, which serialization handles without extra code.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class MyZone implements Serializable{

    /**
     * Held as an int rather than a boolean, so any int can be stored; nothing here limits it to 0
     * and 1.
     */
    private int attention;
    private String t5;
    private int zoneId;
    private int homeId;
    /**
     * The logo, head image and sign are plain Strings that are stored as given and stay null until
     * set.
     */
    private String zoneLogo;
    private String zoneHeadImg;
    private String zoneSign;
    private int blogLimitId;
    private int userType;
    private int createUser;
    /**
     * A plain String, not a date type, so no format is checked.
     */
    private String createTime;
    /**
     * An int that is 0 until set; nothing here restricts its values.
     */
    private int state;

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setZoneLogo(String zoneLogo) {
        this.zoneLogo = zoneLogo;
    }

    public void setZoneHeadImg(String zoneHeadImg) {
        this.zoneHeadImg = zoneHeadImg;
    }

    public void setZoneSign(String zoneSign) {
        this.zoneSign = zoneSign;
    }

    public void setBlogLimitId(int blogLimitId) {
        this.blogLimitId = blogLimitId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getZoneId() {
        return zoneId;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getZoneLogo() {
        return zoneLogo;
    }

    public String getZoneHeadImg() {
        return zoneHeadImg;
    }

    public String getZoneSign() {
        return zoneSign;
    }

    public int getBlogLimitId() {
        return blogLimitId;
    }

    public int getUserType() {
        return userType;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }
}
