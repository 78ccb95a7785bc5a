/*
 * Holds an integer vip type and an invaliDate string, both read through getters.
 */
package com.hyphenate.homeland_education.bean;

public class VipDetail {

    private String invaliDate;
    private int vipType;

    public String getInvaliDate() {
        return invaliDate;
    }

    public int getVipType() {
        return vipType;
    }
}
