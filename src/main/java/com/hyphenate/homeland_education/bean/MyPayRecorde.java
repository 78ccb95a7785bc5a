/*
 * Holds one payment: amount and cashAmount as text, payInterface, payTime, resourceName and an int
 * resType. Both amounts are strings, so sums need parsing, and a null or malformed value fails
 * there.
 */
package com.hyphenate.homeland_education.bean;

public class MyPayRecorde {

    private String amount;
    private String cashAmount;
    private String payInterface;
    private String payTime;
    private int resType;
    private String resourceName;

    public String getAmount() {
        return amount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getPayInterface() {
        return payInterface;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getResType() {
        return resType;
    }

    public String getResourceName() {
        return resourceName;
    }
}
