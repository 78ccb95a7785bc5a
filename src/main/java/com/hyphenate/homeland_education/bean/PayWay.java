/*
 * Holds one payment method record with a name, code, key, description, factorage fields, sort
 * position and three extra String fields, each with a plain getter and setter. It implements
 * Serializable, and every field is an int or a String.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class PayWay implements Serializable{

    private int payId;
    private String payName;
    private String payCode;
    /**
     * Stored and returned as given; no encoding or masking happens in this class.
     */
    private String payKey1;
    private String payDesc;
    /**
     * payFactoragetype is an int while payFactorage is a String, so the factorage value is not
     * parsed or checked against its type here.
     */
    private int payFactoragetype;
    private String payFactorage;
    /**
     * An int sort position; nothing in this class orders a list of PayWay objects by it.
     */
    private int paySort;
    private String t1;

    private String t2;
    private String t3;

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayKey1(String payKey1) {
        this.payKey1 = payKey1;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayFactoragetype(int payFactoragetype) {
        this.payFactoragetype = payFactoragetype;
    }

    public void setPayFactorage(String payFactorage) {
        this.payFactorage = payFactorage;
    }

    public void setPaySort(int paySort) {
        this.paySort = paySort;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayKey1() {
        return payKey1;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public int getPayFactoragetype() {
        return payFactoragetype;
    }

    public String getPayFactorage() {
        return payFactorage;
    }

    public int getPaySort() {
        return paySort;
    }

    public String getT1() {
        return t1;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT2() {
        return t2;
    }
}
