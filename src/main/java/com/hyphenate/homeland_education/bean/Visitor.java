/*
 * Holds one visitor entry: user id, nickname, an image string and a num1 value, all read through
 * getters only.
 */
package com.hyphenate.homeland_education.bean;

public class Visitor {

    private int num1;
    private int userId;
    private String userImg;
    private String userNick;

    public int getNum1() {
        return num1;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserNick() {
        return userNick;
    }
}
