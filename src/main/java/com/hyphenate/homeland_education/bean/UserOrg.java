/*
 * Mutable holder of eleven values, three Strings and eight ints, with a getter and setter for each
 * that store and return the field as is. It does not implement Serializable, and every field
 * starts at null or 0 until set.
 */
package com.hyphenate.homeland_education.bean;

public class UserOrg {

    /**
     * scUserId and userId are separate ints; setting one does not change the other, and both start
     * at 0.
     */
    private int scUserId;
    private String scHeadImg;
    private int userId;
    private int orgId;
    private String orgName;
    /**
     * orgPid is a separate int beside orgId; nothing here links the two or rejects equal values.
     */
    private int orgPid;
    private int orgType;
    /**
     * Spelled as written, and its accessors follow it: getAdress and setAdress.
     */
    private String adress;
    private int isAuth;
    private int createUser;
    private int dataState;

    public int getScUserId() {
        return scUserId;
    }

    public void setScUserId(int scUserId) {
        this.scUserId = scUserId;
    }

    public String getScHeadImg() {
        return scHeadImg;
    }

    public void setScHeadImg(String scHeadImg) {
        this.scHeadImg = scHeadImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getOrgPid() {
        return orgPid;
    }

    public void setOrgPid(int orgPid) {
        this.orgPid = orgPid;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }
}
