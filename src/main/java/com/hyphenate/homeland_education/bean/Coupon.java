/*
 * Holds one coupon: its couponId, creation and invalid times, an int getType and the t2 and t3
 * values.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

    /**
     * Fixed at 1L so serialized coupons stay readable after fields change, as long as existing
     * fields keep compatible types.
     */
    private static final long serialVersionUID = 1L;

    private String couponId;
    private String createTime;
    private int getType;
    private String invalidTime;
    private String t2;
    private String t3;

    public String getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGetType() {
        return getType;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }
}
