/*
 * Holds a friend's profile: fullName, gender, headImg, graduateSchool, professional, liveAddr,
 * workExp, the QQ and weixin values, isFriend, and t2, t3, t4 and t6. No setters exist, so a
 * profile can only be read after reflection fills it.
 */
package com.hyphenate.homeland_education.bean;

public class FriendDetail {

    private String fullName;
    /**
     * gender and isFriend are plain ints, so an absent value reads 0 and cannot be told apart from
     * a sent 0.
     */
    private int gender;
    private String graduateSchool;
    private String headImg;
    private int isFriend;
    private String liveAddr;
    private String professional;
    private String QQ;
    private String t2;
    private String t3;
    private String t4;
    private String t6;
    private String weixin;
    private String workExp;

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public String getProfessional() {
        return professional;
    }

    public String getQQ() {
        return QQ;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }

    public String getT6() {
        return t6;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWorkExp() {
        return workExp;
    }
}
