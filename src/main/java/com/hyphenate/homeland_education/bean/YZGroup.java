/*
 * Holds one group entry: the group's long id, name and icon, its creator and creation time, an int
 * rose, a member's id, name and head image, and a second block of four fields for method,
 * agreement flag, agreement time and remarks. Access goes only through plain getters and setters
 * with no checks.
 */
package com.hyphenate.homeland_education.bean;

/**
 * 我的群组
 */

public class YZGroup {

    /**
     * groupsId is a long while userId is an int, so moving an id between them needs an explicit
     * cast; a value above 2147483647 (Integer.MAX_VALUE) would not survive narrowing to int.
     */
    private long groupsId;
    private String groupsName;
    private String icon;
    private String createUser;
    /**
     * rose is a bare int with no constants or checks here, and it reads 0 until set.
     */
    private int rose;
    private String friendName;
    private int userId;
    private String friendHeadImg;
    private String createTime;


    /**
     * A blank line sets this block apart, but nothing ties it to the fields above; an unset
     * instance has null Strings and isAgree 0.
     */
    private String method;
    /**
     * isAgree is an int, not a boolean, so values other than 0 and 1 are stored unchanged.
     */
    private int isAgree;
    private String agreeTime;
    private String remarks;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }

    public long getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(long groupsId) {
        this.groupsId = groupsId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getRose() {
        return rose;
    }

    public void setRose(int rose) {
        this.rose = rose;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendHeadImg() {
        return friendHeadImg;
    }

    public void setFriendHeadImg(String friendHeadImg) {
        this.friendHeadImg = friendHeadImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getAgreeTime() {
        return agreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        this.agreeTime = agreeTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
