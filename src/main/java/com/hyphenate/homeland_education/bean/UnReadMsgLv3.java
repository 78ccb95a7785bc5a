/*
 * Mutable holder of fourteen values, five Strings and nine ints, read and written only through
 * matching getter and setter pairs that do no validation. It is not Serializable, and because
 * every field starts at null or 0, a reader cannot tell an int that was never set from one set to
 * 0.
 */
package com.hyphenate.homeland_education.bean;

public class UnReadMsgLv3 {

    private String createPhone;
    private int userId;
    private String infTitle;
    private String createTime;
    private int delflag;
    /**
     * state and infState are two separate ints; setting either leaves the other as it was.
     */
    private int state;
    private String t1;
    /**
     * An int, not a boolean, so setAgree accepts any value, not only 0 and 1.
     */
    private int agree;
    private int infId;
    private int infState;
    private int linkType;
    private int infType;
    private String infBody;
    /**
     * createUser is an int and createPhone a String; the two are set independently and nothing
     * here keeps them consistent.
     */
    private int createUser;

    public String getCreatePhone() {
        return createPhone;
    }

    public void setCreatePhone(String createPhone) {
        this.createPhone = createPhone;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getInfId() {
        return infId;
    }

    public void setInfId(int infId) {
        this.infId = infId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getInfType() {
        return infType;
    }

    public void setInfType(int infType) {
        this.infType = infType;
    }

    public String getInfBody() {
        return infBody;
    }

    public void setInfBody(String infBody) {
        this.infBody = infBody;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getInfState() {
        return infState;
    }

    public void setInfState(int infState) {
        this.infState = infState;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getInfTitle() {
        return infTitle;
    }

    public void setInfTitle(String infTitle) {
        this.infTitle = infTitle;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }
}
