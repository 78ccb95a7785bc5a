/*
 * Holds one organization record as a mutable data object: each private field is read and written
 * through a getter and setter with no checks or conversion. Dates such as orgFDate, createTime,
 * auditTime and updateTime stay Strings and are never parsed, and digit-like values such as
 * orgPhone, zipCode and orgRegNum are Strings too, so leading zeros and formatting pass through
 * unchanged.
 */
package com.hyphenate.homeland_education.bean;

/**
 * Unlike ResourceBean, this class does not implement Serializable, so Java serialization of it,
 * alone or as a field of a serialized object, throws NotSerializableException.
 */
public class School {
    /**
     * Spelled with a lower-case i, unlike ResourceBean.orgId, so accessor-based tools see the
     * properties as orgid and orgId. Both are int, so a value copies across without conversion.
     */
    private int orgid;
    private String orgCode;
    private String orgName;
    private int orgType;
    private int orgPId;
    private String orgAreaCode;
    private String orgAddress;
    private String orgPhone;
    private String fax;
    private String zipCode;
    private String orgFDate;
    private String orgRegNum;
    private String orgScope;
    private String orgRegCapital;
    private String orgCorName;
    private String orgCorIdentId;
    private String orgCorIdentScan;
    private String orgBusLicScan;
    private String orgDesc;
    /**
     * Any int is accepted; no set of allowed states is enforced here.
     */
    private int orgState;
    /**
     * createUser and updateUser are int user ids kept apart from their String times; setting one
     * never touches the other.
     */
    private int createUser;
    private String createTime;
    private String auditTime;
    private int updateUser;
    private String updateTime;

    /**
     * Setters store the value as given, including null for String fields; nothing is trimmed or
     * checked.
     */
    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public void setOrgPId(int orgPId) {
        this.orgPId = orgPId;
    }

    public void setOrgAreaCode(String orgAreaCode) {
        this.orgAreaCode = orgAreaCode;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setOrgFDate(String orgFDate) {
        this.orgFDate = orgFDate;
    }

    public void setOrgRegNum(String orgRegNum) {
        this.orgRegNum = orgRegNum;
    }

    public void setOrgScope(String orgScope) {
        this.orgScope = orgScope;
    }

    public void setOrgRegCapital(String orgRegCapital) {
        this.orgRegCapital = orgRegCapital;
    }

    public void setOrgCorName(String orgCorName) {
        this.orgCorName = orgCorName;
    }

    public void setOrgCorIdentId(String orgCorIdentId) {
        this.orgCorIdentId = orgCorIdentId;
    }

    public void setOrgCorIdentScan(String orgCorIdentScan) {
        this.orgCorIdentScan = orgCorIdentScan;
    }

    public void setOrgBusLicScan(String orgBusLicScan) {
        this.orgBusLicScan = orgBusLicScan;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Getters return the stored value directly; unset int fields read 0 and unset String fields
     * read null.
     */
    public int getOrgid() {
        return orgid;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getOrgType() {
        return orgType;
    }

    public int getOrgPId() {
        return orgPId;
    }

    public String getOrgAreaCode() {
        return orgAreaCode;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public String getFax() {
        return fax;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getOrgFDate() {
        return orgFDate;
    }

    public String getOrgRegNum() {
        return orgRegNum;
    }

    public String getOrgScope() {
        return orgScope;
    }

    public String getOrgRegCapital() {
        return orgRegCapital;
    }

    public String getOrgCorName() {
        return orgCorName;
    }

    public String getOrgCorIdentId() {
        return orgCorIdentId;
    }

    public String getOrgCorIdentScan() {
        return orgCorIdentScan;
    }

    public String getOrgBusLicScan() {
        return orgBusLicScan;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public int getOrgState() {
        return orgState;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
