/*
 * Holds two text values, remork and userTime, for one coupon history entry.
 */
package com.hyphenate.homeland_education.bean;

public class CouponHistroy {

    private String remork;
    private String userTime;

    public String getRemork() {
        return remork;
    }

    public String getUserTime() {
        return userTime;
    }
}
