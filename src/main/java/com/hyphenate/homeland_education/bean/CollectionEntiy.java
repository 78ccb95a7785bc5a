/*
 * Describes one collection entry, with its teachers, category, schedule and counters, as mutable
 * fields behind paired getters and setters. Values are stored exactly as given, with no derivation
 * between the code fields and their *Text counterparts. Callers must keep pairs such as education
 * and educationText in step themselves. It does not implement Serializable.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class CollectionEntiy {

    /**
     * teacherList : [{"headimg":"","engName":"","classNum":10012,"realName":"张三"}]
     * collectionNum : 0
     * collectId : 10002
     * resType : 0
     * resTypeText : 课程
     * resId : 1
     * resName : 猎人训练营100强
     * resImg
     * url
     * itemCode : 10000000004
     * itemCodeText : 其他
     * education : 10000000014
     * educationText : 初级
     * startDate : 2018-08-06 15:00:00
     * endDate : 2018-09-06 15:00:00
     * lookNum : 0
     * goodNum : 0
     * commentNum : 0
     * goodsPrice : 0
     * collectDT : 2018-08-06 17:46:56
     */

    private int collectionNum;
    private int collectId;
    private int resType;
    private String resTypeText;
    private int resId;
    private String resName;
    private String resImg;
    private String url;
    /**
     * itemCode and education are Strings although the sample shows numbers, so they compare as
     * text: "10" and "010" are different values, and numeric use needs parsing.
     */
    private String itemCode;
    private String itemCodeText;
    private String education;
    private String educationText;
    /**
     * startDate, endDate and collectDT are unparsed text holding a date and a time, as in the
     * sample; nothing here checks that the end follows the start.
     */
    private String startDate;
    private String endDate;
    /**
     * lookNum, goodNum, commentNum and collectionNum are int counters that start at 0. This class
     * never increments them, so they change only through their setters.
     */
    private int lookNum;
    private int goodNum;
    private int commentNum;
    /**
     * goodsPrice is an int, so a price with a fractional part cannot be held; the sample shows 0,
     * which is also the unset value.
     */
    private int goodsPrice;
    private String collectDT;
    private String createUserText;
    /**
     * teacherList is null until set. An empty list and a null one are different states, and
     * callers must handle both.
     */
    private List<ResourceBean.TeacherList> teacherList;


    /**
     * Returns the stored list reference itself, not a copy, so adding to or removing from the
     * result changes this object's list. setTeacherList likewise keeps the caller's own list.
     */
    public List<ResourceBean.TeacherList> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<ResourceBean.TeacherList> teacherList) {
        this.teacherList = teacherList;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public void setCreateUserText(String createUserText) {
        this.createUserText = createUserText;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }


    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getResTypeText() {
        return resTypeText;
    }

    public void setResTypeText(String resTypeText) {
        this.resTypeText = resTypeText;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResImg() {
        return resImg;
    }

    public void setResImg(String resImg) {
        this.resImg = resImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCollectDT() {
        return collectDT;
    }

    public void setCollectDT(String collectDT) {
        this.collectDT = collectDT;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getEducationText() {
        return educationText;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }
}
