/*
 * Lists one student of a course with fullName, headImg, orderId and ordertime. delflag and
 * isFriend are ints, not booleans, and this class fixes no meaning for their values.
 */
package com.hyphenate.homeland_education.bean;

public class CourseStudent {

    private int delflag;
    private String fullName;
    private String headImg;
    private int isFriend;
    private int orderId;
    private String ordertime;
    private int userId;

    public int getDelflag() {
        return delflag;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getUserId() {
        return userId;
    }
}
