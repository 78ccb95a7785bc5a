/*
 * Holds one friend entry as plain mutable data with no logic: identifiers, names, avatar,
 * agreement state and timestamps, plus two boolean flags. Each accessor reads or writes its own
 * field directly, so unset ints read 0, booleans read false and strings read null.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * Implementing Serializable means every field must itself be serializable; all current fields are
 * primitives or String, so any field of another type added here has to keep that rule.
 */
public class FriendBean implements Serializable {
    /**
     * friendsID (int) and friendId (String, declared below) are separate fields; no method copies
     * one into the other or checks one against the other.
     */
    private int friendsID;
    private int userId;

    /**
     * The boolean fields are named isOpenItem and isChecked, while their accessors drop the
     * prefix, so the bean-style property names are openItem and checked.
     */
    public boolean isOpenItem() {
        return isOpenItem;
    }

    public void setOpenItem(boolean openItem) {
        isOpenItem = openItem;
    }

    private boolean isOpenItem;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String nickName;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean isChecked;

    public String getZoneSign() {
        return zoneSign;
    }

    public void setZoneSign(String zoneSign) {
        this.zoneSign = zoneSign;
    }

    private String zoneSign;

    public void setFriendsID(int friendsID) {
        this.friendsID = friendsID;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendHeadImg(String friendHeadImg) {
        this.friendHeadImg = friendHeadImg;
    }

    /**
     * isAgree is an int, not a boolean, so any int value is accepted and returned unchanged.
     */
    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getFriendsID() {
        return friendsID;
    }

    public int getUserId() {
        return userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendHeadImg() {
        return friendHeadImg;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAlias() {
        return alias;
    }

    public String getLoginType() {
        return loginType;
    }

    private String friendId;
    private String friendName;
    private String friendHeadImg;
    private int isAgree;
    private String createTime;
    private String alias;
    private String loginType;
}
