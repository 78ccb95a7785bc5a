/*
 * Holds one class record as plain data: id, code and name, the owning org id, a state value, who
 * created and last updated it and when, plus two extra string fields.
 */
package com.hyphenate.homeland_education.bean;

public class Grade {

    /**
     * classid is an int and classCode is a separate String; the accessors keep the two
     * independent.
     */
    private int classid;
    private String classCode;
    private String className;
    private int orgId;
    /**
     * classState is a plain int with no range check, so any value that is set is returned
     * unchanged.
     */
    private int classState;
    private int createUser;
    /**
     * Create and update times are kept as Strings and never parsed here, so their format is
     * whatever the setter receives.
     */
    private String createTime;
    private int updateUser;
    private String updateTime;
    /**
     * t1 and t2 are passed through unchanged by their accessors.
     */
    private String t1;
    private String t2;

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public int getClassid() {
        return classid;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getClassState() {
        return classState;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
