/*
 * Holds twenty-two values as private fields, each with one getter and setter that read or write it
 * directly. Nothing is validated, and no value is derived from another.
 */
package com.hyphenate.homeland_education.bean;

public class Teacher {

    private int teachId;
    private int userId;
    private String fullName;
    private String headImg;
    /**
     * Typed as Object, so any value is accepted. Callers must check the runtime type before
     * casting, or they risk a ClassCastException.
     */
    private Object teacherTitle;
    private int post;
    private int isAuth;
    private String t1Text;
    private String t2Text;
    /**
     * These counts are plain ints set from outside. No method here increments them or rejects
     * negative values.
     */
    private int catalogueNum;
    private int videoNum;
    private int fileNum;
    private int atten;
    private int rela_type;
    private int adminLevel;
    private int state;
    private int realInfo;
    /**
     * totalAuth and noAuth are stored independently; nothing here keeps them consistent with each
     * other or with isAuth.
     */
    private int totalAuth;
    private int noAuth;
    /**
     * Kept as a string, so any text is accepted and no numeric check is made.
     */
    private String teacherWorkYear;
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
     * Returns the stored reference as is, so a mutable object set here can be changed by anyone
     * else who holds it.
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

    public int getAtten() {
        return atten;
    }

    public void setAtten(int atten) {
        this.atten = atten;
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

    /**
     * Declared after the accessors but behaves like every other int field: it reads 0 until
     * setOrgId runs.
     */
    private int orgId;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }
}
