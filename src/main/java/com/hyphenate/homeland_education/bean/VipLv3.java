/*
 * Holds an option's type id, name and price; the price is a double here, unlike VipType, whose
 * price is an int.
 */
package com.hyphenate.homeland_education.bean;

public class VipLv3 {

    private int typeId;
    private String typeName;
    private double typePrice;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getTypePrice() {
        return typePrice;
    }
}
