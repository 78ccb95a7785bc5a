/*
 * Holds one payment record: record id, user id, the paid resource's id, name and type, the order's
 * price and time, and a state1 value, all read through getters.
 */
package com.hyphenate.homeland_education.bean;

public class TuiFeiRecord {

    /**
     * The price is kept as text, so any arithmetic on it needs parsing first.
     */
    private String oderPrice;
    private String orderTime;
    private int payRecordId;
    private int resourceId;
    private String resourceName;
    private int resourceType;
    private int state1;
    private int userId;

    public String getOderPrice() {
        return oderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPayRecordId() {
        return payRecordId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getState1() {
        return state1;
    }

    public int getUserId() {
        return userId;
    }
}
