package com.hyphenate.homeland_education.bean;

/**
 * The QQ account data read from the platform's exported JSON (userID, token), with the openid set
 * by the caller; it is sent to the server as JSON again.
 */
public class ThirdPart {

    private String userID;
    private String token;
    private String openid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
