/*
 * Holds one friend entry: the owning userId, the friend's id, name and head image, its creation
 * time, a role and an isAgree value, all read-only.
 */
package com.hyphenate.homeland_education.bean;

public class YZFriend {

    private String createTime;
    private String friendHeadImg;
    /**
     * A String, whereas userId is an int, so matching the two needs a conversion first.
     */
    private String friendId;
    private String friendName;
    private int isAgree;
    private int role;
    private int userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getFriendHeadImg() {
        return friendHeadImg;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }
}
