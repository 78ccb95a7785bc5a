/*
 * Holds one study result record as plain fields that are set one by one through setters and read
 * back through getters. No method checks or converts a value, so each field holds whatever was
 * last set, or the Java default (0, 0.0f or null) if it was never set. Numeric ids such as termId
 * and achieveType sit beside String fields such as termText and achieveTypeText, and nothing keeps
 * each pair in step.
 */
package com.hyphenate.homeland_education.bean;

public class MyStudyResult {

    private String itemCodeText;
    private String fullName;
    private String termText;
    private String achieveTypeText;
    private int rn;
    private int achieveId;
    private int userId;
    /**
     * Kept as a String, unlike the int id fields, so no numeric range or format is enforced.
     */
    private String year;
    private int termId;
    private int subjectId;
    private int achieveType;
    /**
     * Stored as a float, which keeps about seven significant digits. For example, setting
     * 123456789 reads back as 123456792, while a value such as 89.5 is stored exactly.
     */
    private float achieveValue;
    private int createUser;
    /**
     * Both time fields are plain Strings, and no parsing happens here, so their format is whatever
     * the caller sets.
     */
    private String createTime;
    private int updateUser;
    private String updateTime;

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTermText(String termText) {
        this.termText = termText;
    }

    public void setAchieveTypeText(String achieveTypeText) {
        this.achieveTypeText = achieveTypeText;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setAchieveId(int achieveId) {
        this.achieveId = achieveId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setAchieveType(int achieveType) {
        this.achieveType = achieveType;
    }

    public void setAchieveValue(float achieveValue) {
        this.achieveValue = achieveValue;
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

    public String getItemCodeText() {
        return itemCodeText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTermText() {
        return termText;
    }

    public String getAchieveTypeText() {
        return achieveTypeText;
    }

    public int getRn() {
        return rn;
    }

    public int getAchieveId() {
        return achieveId;
    }

    public int getUserId() {
        return userId;
    }

    public String getYear() {
        return year;
    }

    public int getTermId() {
        return termId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getAchieveType() {
        return achieveType;
    }

    public float getAchieveValue() {
        return achieveValue;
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
}
