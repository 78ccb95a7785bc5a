/*
 * Carries one record of the list that TuiGuangJiluFragment fetches; J.getListEntity builds it from
 * the response data, and the fragment hands the list to its adapter. It has seven private fields,
 * each with one getter and one setter and no checks, so any value is stored as given, null strings
 * included. price, regObjId, regObjType and relationId are ints, while regTime, headImg and
 * fullName are Strings.
 */
package com.hyphenate.homeland_education.fragment;

public class TuiGuangRecord {

    private int price;
    private int regObjId;
    private String headImg;
    private int regObjType;
    private String regTime;
    private String fullName;
    private int relationId;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRegObjId() {
        return regObjId;
    }

    public void setRegObjId(int regObjId) {
        this.regObjId = regObjId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getRegObjType() {
        return regObjType;
    }

    public void setRegObjType(int regObjType) {
        this.regObjType = regObjType;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }
}
