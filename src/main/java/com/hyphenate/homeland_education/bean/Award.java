/*
 * Holds one prize-award record as mutable fields with paired getters and setters and no behaviour
 * of its own. It is Serializable, so every Object-typed field must hold null or a serializable
 * value when the instance is written. Otherwise serialization throws NotSerializableException.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Award implements Serializable{
    /**
     * recordId : 38
     * userId : 2
     * prizeId : 38
     * createUser : null
     * createTime : null
     * awardId : null
     * idType : null
     * awardState : 6
     * awardAccount : null
     * prizeName : 一张签名照片
     * prizeBonus : 300
     * prizeImg
     * awardAccountType : null
     * paymentStatus : 0
     * deleteFlag : null
     * winningName
     */

    private int recordId;
    private int userId;
    private int prizeId;
    private Object createUser;
    /**
     * createTime is kept as raw text with no parsing or format check, so any ordering or date
     * arithmetic is up to the caller.
     */
    private String createTime;
    private Object awardId;
    private Object idType;
    /**
     * awardState and paymentStatus are plain int codes; nothing here restricts their range. An
     * unset value reads as 0, which equals the sample's paymentStatus.
     */
    private int awardState;
    private Object awardAccount;
    private String prizeName;
    /**
     * prizeBonus is a whole number, so fractional amounts cannot be stored, and an unset bonus
     * reads as 0.
     */
    private int prizeBonus;
    private String prizeImg;
    private Object awardAccountType;
    private int paymentStatus;
    private Object deleteFlag;
    private String winningName;
    /**
     * headImg, unlike the other fields, has no entry in the sample above; it stays null until
     * setHeadImg is called.
     */
    private String headImg;
    public String getHeadImg() {
        return headImg;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    /**
     * The Object-typed getters return exactly what was set, so callers must check for null and
     * cast before use.
     */
    public Object getAwardId() {
        return awardId;
    }

    public void setAwardId(Object awardId) {
        this.awardId = awardId;
    }

    public Object getIdType() {
        return idType;
    }

    public void setIdType(Object idType) {
        this.idType = idType;
    }

    public int getAwardState() {
        return awardState;
    }

    public void setAwardState(int awardState) {
        this.awardState = awardState;
    }

    public Object getAwardAccount() {
        return awardAccount;
    }

    public void setAwardAccount(Object awardAccount) {
        this.awardAccount = awardAccount;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getPrizeBonus() {
        return prizeBonus;
    }

    public void setPrizeBonus(int prizeBonus) {
        this.prizeBonus = prizeBonus;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public Object getAwardAccountType() {
        return awardAccountType;
    }

    public void setAwardAccountType(Object awardAccountType) {
        this.awardAccountType = awardAccountType;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Object getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Object deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getWinningName() {
        return winningName;
    }

    public void setWinningName(String winningName) {
        this.winningName = winningName;
    }
}
