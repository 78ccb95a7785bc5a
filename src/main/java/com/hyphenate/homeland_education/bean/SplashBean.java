/*
 * Holds one record of fifteen values as plain mutable state, each private field exposed by a
 * getter and setter that read or write it directly with no checks. Nothing here derives one field
 * from another, so callers must keep related fields consistent, for example the online and
 * downline times.
 */
package com.hyphenate.homeland_education.bean;

public class SplashBean {

    /**
     * Int fields start at 0 and String fields at null until a setter runs. A read of 0 or null may
     * therefore mean the field was never set rather than holding a real value.
     */
    private int adId;
    private int adPositionId;
    private String adName;
    private String pictureAdress;
    private String picturePoint;
    /**
     * The time values are kept as raw strings with no parsing or format check, so their layout is
     * whatever the caller stored.
     */
    private String onlineTime;
    private String downlineTime;
    private int createUser;
    private String createTime;
    private int adState;
    private String picturePath;
    private int delFlag;
    private String t1;
    private String t2;
    private String t3;
    public String getT3() {
        return t3;
    }

    /**
     * Setters accept null or any value and overwrite the previous one without a range check;
     * repeated calls keep only the last value.
     */
    public void setT3(String t3) {
        this.t3 = t3;
    }
    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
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

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getAdState() {
        return adState;
    }

    public void setAdState(int adState) {
        this.adState = adState;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getDownlineTime() {
        return downlineTime;
    }

    public void setDownlineTime(String downlineTime) {
        this.downlineTime = downlineTime;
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

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

}
