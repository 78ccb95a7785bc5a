/*
 * Groups three parts under one mutable object: one BaseInfoBean, one RealInfoBean and a list of
 * AuthInfoBean entries. Each part is reached through a getter and setter pair that stores or
 * returns the reference with no checks and no copying. The outer class and all three nested
 * classes implement Serializable, so an instance can go through Java serialization whole, provided
 * the list object placed in authInfo is itself serializable. No field has an initializer, so every
 * reference starts as null and every int as 0 until a setter or a deserializer fills it.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherSchoolDetail implements Serializable{

    /**
     * Null until setBaseInfo runs, so code that reads nested values through getBaseInfo has to
     * check for null first.
     */
    private BaseInfoBean baseInfo;

    /**
     * Holds a RealInfoBean object; BaseInfoBean and AuthInfoBean each also have a field named
     * realInfo, but theirs are plain ints and are not linked to this one.
     */
    private RealInfoBean realInfo;
    /**
     * Typed as the List interface, so whether serialization succeeds depends on the concrete list
     * stored here; null and an empty list are both kept exactly as given.
     */
    private List<AuthInfoBean> authInfo;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public RealInfoBean getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(RealInfoBean realInfo) {
        this.realInfo = realInfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object too.
     */
    public List<AuthInfoBean> getAuthInfo() {
        return authInfo;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list are visible through getAuthInfo.
     */
    public void setAuthInfo(List<AuthInfoBean> authInfo) {
        this.authInfo = authInfo;
    }


    /**
     * Static nested class, so it can be built and serialized without any outer TeacherSchoolDetail
     * instance; its private fields are reached only through the accessors below.
     */
    public static class RealInfoBean implements Serializable{
        private String fullName;
        /**
         * Raw int with no range check; because 0 is also its value before setGender runs, an unset
         * gender cannot be told apart from one set to 0.
         */
        private int gender;
        /**
         * Kept as text rather than a date type, so its format is whatever the setter received and
         * nothing here parses or checks it.
         */
        private String birth;
        private String identity;
        private String originAddr;
        /**
         * An int, unlike originAddr, which is text; the two are set separately and nothing here
         * keeps them consistent.
         */
        private int originArea;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getOriginAddr() {
            return originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public int getOriginArea() {
            return originArea;
        }

        public void setOriginArea(int originArea) {
            this.originArea = originArea;
        }
    }


    /**
     * Static nested holder of ids, counters and flags, nearly all ints that default to 0 and
     * accept any value, including negative ones, since the setters do no validation.
     */
    public static class BaseInfoBean implements Serializable{
        private int teachId;
        private int orgId;

        private int userId;
        private String fullName;
        private String headImg;
        /**
         * Typed as Object, as are t1Text and t2Text below, so callers must check for null and cast
         * or call toString; in AuthInfoBean the fields named t1Text and t2Text are Strings
         * instead.
         */
        private Object teacherTitle;
        private int post;
        private int isAuth;
        private Object t1Text;
        private Object t2Text;
        /**
         * catalogueNum, videoNum and fileNum are independent counters; nothing here keeps them in
         * step with the fields of the same names in AuthInfoBean.
         */
        private int catalogueNum;
        private int videoNum;
        private int fileNum;
        /**
         * The underscore carries into the accessor names, getRela_type and setRela_type.
         */
        private int rela_type;
        private int adminLevel;
        private int state;

        /**
         * Text, not a number, matching the String type of teacherWorkYear in AuthInfoBean.
         */
        private String teacherWorkYear;

        /**
         * An int here, although the outer class uses the same name for a RealInfoBean object; the
         * two hold unrelated values.
         */
        private int realInfo;
        /**
         * totalAuth and noAuth are set separately; no code here keeps noAuth at or below totalAuth
         * or derives one from the other.
         */
        private int totalAuth;
        private int noAuth;
        private int subCoach;

        public int getTeachId() {
            return teachId;
        }

        public void setTeachId(int teachId) {
            this.teachId = teachId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * Returns exactly the object that was set, which may be null or of any type.
         */
        public Object getTeacherTitle() {
            return teacherTitle;
        }

        public void setTeacherTitle(Object teacherTitle) {
            this.teacherTitle = teacherTitle;
        }

        public int getPost() {
            return post;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public Object getT1Text() {
            return t1Text;
        }

        public void setT1Text(Object t1Text) {
            this.t1Text = t1Text;
        }

        public Object getT2Text() {
            return t2Text;
        }

        public void setT2Text(Object t2Text) {
            this.t2Text = t2Text;
        }

        public int getCatalogueNum() {
            return catalogueNum;
        }

        public void setCatalogueNum(int catalogueNum) {
            this.catalogueNum = catalogueNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getFileNum() {
            return fileNum;
        }

        public void setFileNum(int fileNum) {
            this.fileNum = fileNum;
        }

        public int getRela_type() {
            return rela_type;
        }

        public void setRela_type(int rela_type) {
            this.rela_type = rela_type;
        }

        public int getAdminLevel() {
            return adminLevel;
        }

        public void setAdminLevel(int adminLevel) {
            this.adminLevel = adminLevel;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getRealInfo() {
            return realInfo;
        }

        public void setRealInfo(int realInfo) {
            this.realInfo = realInfo;
        }

        public int getTotalAuth() {
            return totalAuth;
        }

        public void setTotalAuth(int totalAuth) {
            this.totalAuth = totalAuth;
        }

        public int getNoAuth() {
            return noAuth;
        }

        public void setNoAuth(int noAuth) {
            this.noAuth = noAuth;
        }

        public String getTeacherWorkYear() {
            return teacherWorkYear;
        }

        public void setTeacherWorkYear(String teacherWorkYear) {
            this.teacherWorkYear = teacherWorkYear;
        }

        public int getSubCoach() {
            return subCoach;
        }

        public void setSubCoach(int subCoach) {
            this.subCoach = subCoach;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }
    }


    /**
     * Element type of the outer authInfo list; it repeats several BaseInfoBean fields such as
     * userId, post, isAuth, realInfo, totalAuth and noAuth as its own copies, so setting a value
     * on one object leaves the other unchanged.
     */
    public static class AuthInfoBean implements Serializable{
        private int userId;
        private int teacherId;
        private String teacherWorkYear;
        private String t1;
        private String t2;
        /**
         * Strings here, while BaseInfoBean declares fields of the same names as Object.
         */
        private String t1Text;
        private String t2Text;
        private String t4;
        /**
         * The name is used exactly as written, and so are its accessors, getProtcol and
         * setProtcol.
         */
        private String protcol;
        private int fsNum;
        private int gcNum;
        /**
         * The accessors for vNum and tNum capitalize the first letter: getVNum and setVNum,
         * getTNum and setTNum.
         */
        private int vNum;
        private int tNum;
        private int catalogueNum;
        private int videoNum;
        private int fileNum;
        private int delFlag;
        private int post;
        private int isAuth;
        private int realInfo;
        private int totalAuth;
        private int noAuth;
        /**
         * Kept separately from isAuth; both are plain ints that start at 0 and are set
         * independently.
         */
        private int isSchoolAuth;
        private int itemDicId;
        private int atten;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherWorkYear() {
            return teacherWorkYear;
        }

        public void setTeacherWorkYear(String teacherWorkYear) {
            this.teacherWorkYear = teacherWorkYear;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public String getT2() {
            return t2;
        }

        public void setT2(String t2) {
            this.t2 = t2;
        }

        public String getT1Text() {
            return t1Text;
        }

        public void setT1Text(String t1Text) {
            this.t1Text = t1Text;
        }

        public String getT2Text() {
            return t2Text;
        }

        public void setT2Text(String t2Text) {
            this.t2Text = t2Text;
        }

        public int getPost() {
            return post;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getIsSchoolAuth() {
            return isSchoolAuth;
        }

        public void setIsSchoolAuth(int isSchoolAuth) {
            this.isSchoolAuth = isSchoolAuth;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getFsNum() {
            return fsNum;
        }

        public void setFsNum(int fsNum) {
            this.fsNum = fsNum;
        }

        public int getGcNum() {
            return gcNum;
        }

        public void setGcNum(int gcNum) {
            this.gcNum = gcNum;
        }

        public int getVNum() {
            return vNum;
        }

        public void setVNum(int vNum) {
            this.vNum = vNum;
        }

        public int getTNum() {
            return tNum;
        }

        public void setTNum(int tNum) {
            this.tNum = tNum;
        }

        public int getCatalogueNum() {
            return catalogueNum;
        }

        public void setCatalogueNum(int catalogueNum) {
            this.catalogueNum = catalogueNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getFileNum() {
            return fileNum;
        }

        public void setFileNum(int fileNum) {
            this.fileNum = fileNum;
        }

        public int getItemDicId() {
            return itemDicId;
        }

        public void setItemDicId(int itemDicId) {
            this.itemDicId = itemDicId;
        }

        public int getAtten() {
            return atten;
        }

        public void setAtten(int atten) {
            this.atten = atten;
        }

        public String getT4() {
            return t4;
        }

        public void setT4(String t4) {
            this.t4 = t4;
        }

        public String getProtcol() {
            return protcol;
        }

        public void setProtcol(String protcol) {
            this.protcol = protcol;
        }

        public int getRealInfo() {
            return realInfo;
        }

        public void setRealInfo(int realInfo) {
            this.realInfo = realInfo;
        }

        public int getTotalAuth() {
            return totalAuth;
        }

        public void setTotalAuth(int totalAuth) {
            this.totalAuth = totalAuth;
        }

        public int getNoAuth() {
            return noAuth;
        }

        public void setNoAuth(int noAuth) {
            this.noAuth = noAuth;
        }
    }
}
