/*
 * Mutable pair of a String and a double, each read and set directly; it does not implement
 * Serializable, and recordValue starts at 0.0.
 */
package com.hyphenate.homeland_education.bean;

public class WeiJiaSu {
    private String operateName;
    private double recordValue;


    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public double getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(double recordValue) {
        this.recordValue = recordValue;
    }
}
