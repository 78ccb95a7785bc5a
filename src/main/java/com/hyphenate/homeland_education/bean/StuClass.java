/*
 * Holds ten values as private fields, with all setters listed first and all getters after. Each
 * accessor reads or writes exactly one field with no validation.
 */
package com.hyphenate.homeland_education.bean;

public class StuClass {

    /**
     * Unset int fields read as 0 and unset strings as null, so callers cannot tell a stored 0 from
     * a value that was never set.
     */
    private int stuId;
    private int classId;
    private String orgAddress;
    private String className;
    private int isAuth;
    private String orgName;
    private int createUser;
    private int dataState;
    private String t1;
    private String t2;

    /**
     * Setters overwrite unconditionally and accept any int or null string; a later call replaces
     * the earlier value.
     */
    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public int getStuId() {
        return stuId;
    }

    public int getClassId() {
        return classId;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getClassName() {
        return className;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getDataState() {
        return dataState;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
