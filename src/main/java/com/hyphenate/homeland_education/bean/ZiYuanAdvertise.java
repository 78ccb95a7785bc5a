/*
 * Holds one advertisement record: ids for the ad and its position, a name, online and downline
 * times as text, three picture Strings, int state and delete flags, a creator id and creation
 * time, and the extra Strings t1, t2 and t4. Each field has a plain getter and setter. Nothing
 * here compares onlineTime with downlineTime or reads adState or delFlag.
 */
package com.hyphenate.homeland_education.bean;

public class ZiYuanAdvertise {
    /**
     * adId and adPositionId are separate int ids and read 0 until set.
     */
    private int adId;
    private int adPositionId;
    private String adName;
    /**
     * onlineTime and downlineTime are Strings, so checking whether a moment falls between them
     * needs parsing first; comparing the raw text orders it by characters.
     */
    private String onlineTime;
    private String downlineTime;
    private String pictureAdress;
    private String picturePoint;
    private String picturePath;
    /**
     * adState and delFlag are bare ints with no constants here; both default to 0.
     */
    private int adState;
    private int delFlag;
    /**
     * createUser is an int here but a String in YZGroup, so moving a value between the two classes
     * needs an explicit conversion.
     */
    private int createUser;

    /**
     * These accessors sit above the declaration of their field; Java allows this because member
     * order inside a class does not affect access, and the field still defaults to null.
     */
    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    private String t4;
    private String createTime;
    private String t1;
    private String t2;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(int adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDownlineTime() {
        return downlineTime;
    }

    public void setDownlineTime(String downlineTime) {
        this.downlineTime = downlineTime;
    }

    public String getPictureAdress() {
        return pictureAdress;
    }

    public void setPictureAdress(String pictureAdress) {
        this.pictureAdress = pictureAdress;
    }

    public String getPicturePoint() {
        return picturePoint;
    }

    public void setPicturePoint(String picturePoint) {
        this.picturePoint = picturePoint;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getAdState() {
        return adState;
    }

    public void setAdState(int adState) {
        this.adState = adState;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }
}
