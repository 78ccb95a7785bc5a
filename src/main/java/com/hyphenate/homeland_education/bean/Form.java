/*
 * Holds one submitted form record and its follow-up state: submitter name, phone, weixin and mail,
 * form type and title, ids, creation and follow-up time strings, follow type and result with their
 * text forms, publisher name and phone, and education and item code text. Each setter just stores
 * its value and each getter returns it, so nothing keeps the coded and text fields in agreement.
 */
package com.hyphenate.homeland_education.bean;

public class Form {

    private String t2;
    private String createTime;
    private String t1;
    /**
     * followType is an int while followResult is a String, and each has its own Text field; the
     * code fixes no allowed values for either.
     */
    private int followType;
    /**
     * formId and objId are separate ints defaulting to 0, and neither setter affects the other.
     */
    private int formId;
    private int objId;
    private String fullName;
    private String phone;
    private String weixin;
    /**
     * mail, publishFullName and publishPhone are typed Object, so any value can be stored; callers
     * must check for null and the runtime type before casting to String.
     */
    private Object mail;
    private int formType;
    private String followResult;
    private String followResultText;
    private String followTypeText;
    /**
     * followTime and createTime stay unparsed strings, so sorting forms by date needs the caller
     * to parse them first.
     */
    private String followTime;
    private String formTitle;
    private Object publishFullName;
    private Object publishPhone;
    /**
     * Only the text forms of education and item code are kept here, with no matching int fields,
     * unlike FenSi, which stores both as ints.
     */
    private String educationText;
    private String itemCodeText;

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public Object getMail() {
        return mail;
    }

    public void setMail(Object mail) {
        this.mail = mail;
    }

    public int getFormType() {
        return formType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public String getFollowResult() {
        return followResult;
    }

    public void setFollowResult(String followResult) {
        this.followResult = followResult;
    }

    public String getFollowResultText() {
        return followResultText;
    }

    public void setFollowResultText(String followResultText) {
        this.followResultText = followResultText;
    }

    public String getFollowTypeText() {
        return followTypeText;
    }

    public void setFollowTypeText(String followTypeText) {
        this.followTypeText = followTypeText;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public Object getPublishFullName() {
        return publishFullName;
    }

    public void setPublishFullName(Object publishFullName) {
        this.publishFullName = publishFullName;
    }

    public Object getPublishPhone() {
        return publishPhone;
    }

    public void setPublishPhone(Object publishPhone) {
        this.publishPhone = publishPhone;
    }

    public String getEducationText() {
        return educationText;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }
}
