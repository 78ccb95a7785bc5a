/*
 * Holds twenty-four values as private fields, each paired with a getter and setter that read or
 * write it directly. No method here computes one field from another, so counters and flags agree
 * only if whoever fills the object sets them consistently.
 */
package com.hyphenate.homeland_education.bean;

public class TeacherAuth {

    /**
     * userId and teacherId are plain ints that default to 0, and the object requires neither to be
     * set.
     */
    private int userId;
    private int teacherId;
    private String teacherWorkYear;
    /**
     * Stored as text, so leading zeros and letters survive unchanged; no format check is applied.
     */
    private String teacherJobNum;
    private String t1;
    private String t2;
    private String t1Text;
    private String t2Text;
    private int post;
    private int isAuth;
    /**
     * isAuth and isSchoolAuth are ints, not booleans, so any integer can be stored; nothing
     * restricts them to two states.
     */
    private int isSchoolAuth;
    private int fsNum;
    private int gcNum;
    /**
     * vNum and tNum are reached through getVNum/setVNum and getTNum/setTNum, with the letter after
     * the first upper-cased.
     */
    private int vNum;
    private int tNum;
    private int catalogueNum;
    private int videoNum;
    private int fileNum;
    private int atten;
    private String t4;
    private String protcol;
    private int realInfo;
    /**
     * totalAuth and finishAuth are independent ints. Nothing checks that finishAuth stays at or
     * below totalAuth, so any difference computed from them must be guarded by the caller.
     */
    private int totalAuth;
    private int finishAuth;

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

    public String getTeacherJobNum() {
        return teacherJobNum;
    }

    public void setTeacherJobNum(String teacherJobNum) {
        this.teacherJobNum = teacherJobNum;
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

    /**
     * Returns whatever string was last set, or null if none was.
     */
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

    public int getFinishAuth() {
        return finishAuth;
    }

    public void setFinishAuth(int finishAuth) {
        this.finishAuth = finishAuth;
    }
}
