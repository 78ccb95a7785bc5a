/*
 * Holds one earning: amount as a double, earnType with its earnTypeText, a fullName and orderTime.
 */
package com.hyphenate.homeland_education.bean;

public class EarnRecord {

    private double amount;
    private String earnType;
    private String earnTypeText;
    private String fullName;
    /**
     * ORDERSN and orderSn are separate fields; a case-sensitive name mapper fills each only from
     * its own key, so read the one the response uses.
     */
    private String ORDERSN;
    private String orderSn;
    private String orderTime;

    public double getAmount() {
        return amount;
    }

    public String getEarnType() {
        return earnType;
    }

    public String getEarnTypeText() {
        return earnTypeText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getORDERSN() {
        return ORDERSN;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
