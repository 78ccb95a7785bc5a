/*
 * Holds a user id, a full name and a head image string, read through getters only.
 */
package com.hyphenate.homeland_education.bean;

public class PushStudent {

    private String fullName;
    private String headImg;
    private int userId;

    public String getFullName() {
        return fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserId() {
        return userId;
    }
}
