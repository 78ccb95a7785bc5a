/*
 * Holds a user's account and profile data: names, contact details, login type, verification flags,
 * counts such as totalAttent and concern, and the t3 to t6 values. It is Serializable with a fixed
 * serialVersionUID, so it can be passed or stored with Java serialization. Some fields are
 * read-only, others have setters, and isPhoneAuth and state have only setters, so nothing in this
 * class reads them back.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * A fixed version id keeps older serialized forms readable after fields are added; missing
     * fields come back as 0 or null.
     */
    private static final long serialVersionUID = 1L;

    private String birth;
    private int concern;
    /**
     * An int with a getter only, so it can't be changed through this class.
     */
    private int createUser;
    private String email;
    private String fullName;
    private String fzzoneImg;
    private String fzzoneName;
    private int gender;
    private String headImg;
    private int isEmailAuth;
    private String liveAddr;
    private String loginType;
    private String nickName;
    private int originArea;
    /**
     * Returned by getPassword exactly as held, with no setter in this class.
     */
    private String password;
    private String phone;
    private String QQ;
    private int source;
    private String t3;
    private String t4;
    private String t5;
    private String t6;
    private int teacherId;
    private String telphone;
    /**
     * Read-only here; no setter, so the value held is only what was present when the object was
     * filled.
     */
    private String token;
    /**
     * Has a setter, so a count shown on screen can be updated in place without building a new
     * User.
     */
    private int totalAttent;
    /**
     * Kept as text, unlike teacherId and createUser, which are ints; compare user ids with equals,
     * not ==.
     */
    private String userId;
    private String userName;
    private String userNo;
    private String weiXin;
    /**
     * Setter only; no getter here, so the value leaves the object only through serialization or
     * reflection.
     */
    private int isPhoneAuth;
    /**
     * Like isPhoneAuth, written through its setter but never read back by this class.
     */
    private int state;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getConcern() {
        return concern;
    }

    public void setConcern(int concern) {
        this.concern = concern;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFzzoneImg() {
        return fzzoneImg;
    }

    public String getFzzoneName() {
        return fzzoneName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsEmailAuth() {
        return isEmailAuth;
    }

    public void setIsEmailAuth(int isEmailAuth) {
        this.isEmailAuth = isEmailAuth;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOriginArea() {
        return originArea;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQQ() {
        return QQ;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public String getT6() {
        return t6;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getToken() {
        return token;
    }

    public int getTotalAttent() {
        return totalAttent;
    }

    public void setTotalAttent(int totalAttent) {
        this.totalAttent = totalAttent;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    /**
     * Pairs with isEmailAuth, but unlike it has no getter.
     */
    public void setIsPhoneAuth(int isPhoneAuth) {
        this.isPhoneAuth = isPhoneAuth;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setState(int state) {
        this.state = state;
    }
}
