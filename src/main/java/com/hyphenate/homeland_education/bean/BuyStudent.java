/*
 * Describes one student's purchase: the buyer's userId, fullName and headImg, the orderId, the
 * amount and time, the payment channel, remarks and removeTime.
 */
package com.hyphenate.homeland_education.bean;

public class BuyStudent {

    /**
     * buyMoney is kept as text, so any arithmetic on it needs parsing first and fails on a null or
     * malformed value.
     */
    private String buyMoney;
    private String buyTime;
    private String fullName;
    private String headImg;
    private int orderId;
    private String payInterface;
    private String remarks;
    private String removeTime;
    private int userId;

    public String getBuyMoney() {
        return buyMoney;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayInterface() {
        return payInterface;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemoveTime() {
        return removeTime;
    }

    public int getUserId() {
        return userId;
    }
}
