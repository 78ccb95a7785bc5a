/*
 * Holds a type's id, name, content text and price; the price is an int, so no fractional amount
 * can be held.
 */
package com.hyphenate.homeland_education.bean;

public class VipType {

    private String typeContent;
    private int typeId;
    private String typeName;
    private int typePrice;

    public String getTypeContent() {
        return typeContent;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypePrice() {
        return typePrice;
    }
}
