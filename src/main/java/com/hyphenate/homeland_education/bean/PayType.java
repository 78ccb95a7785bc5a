/*
 * Holds one pay type record: a bank code and name, a float proportion, a state, an id and one
 * extra String field, each with a plain getter and setter.
 */
package com.hyphenate.homeland_education.bean;

public class PayType {
    private String bankCode;
    /**
     * A float, so it keeps about seven significant digits. Nothing here limits its range, and it
     * is 0.0f until set.
     */
    private float proportion;
    private int state;
    private String t1;
    private String bankName;
    private int lcExcSetId;

    public void setLcExcSetId(int lcExcSetId) {
        this.lcExcSetId = lcExcSetId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getLcExcSetId() {
        return lcExcSetId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public float getProportion() {
        return proportion;
    }

    public int getState() {
        return state;
    }

    public String getT1() {
        return t1;
    }

}
