/*
 * Holds one favourited resource as listed for a user. It carries the collect id and time, the
 * resource's id, type code and description, its name, several image strings, counts, price and
 * creator. Everything goes through plain get/set pairs with no checks.
 */
package com.hyphenate.homeland_education.bean;

public class MyShouCangLv3 {
    private String resName;//课程名称
    private int collectId;//收藏id
    /**
     * A String while the other counts are ints, so it must be parsed before arithmetic, and
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
     */
    private String collectionNum;//收藏数
    private int userId;
    private String resImg;//首页封面
    private String headImg;//头像
    private int commentNum;//评论数
    private int goodNum;//点赞数
    private int lookNum;//学习数
    private int resId;//用于跳转
    /**
     * The setter stores any int, so a code outside the range in the note reaches callers
     * unchanged. resTypeText is a separate field that is not derived from this code.
     */
    private int resType;//资源类型(0,1,2,3,4,5,6,7,8,9,10点播课程，点播课节，音频课程，音频课节，文章列表，文章，活动列表，活动，线上直播，班级列表)
    /**
     * An int, so only whole numbers can be held, unlike the double price in LivingClass.
     */
    private int goodsPrice;
    private String resTypeText;//资源类型描述
    /**
     * resImg, res_pcImg and res_phoneImg are three separate image strings, and nothing in this
     * class picks one of them.
     */
    private String res_pcImg;
    private String res_phoneImg;
    private String createUserText;
    private String t1;
    /**
     * createUser is an int id, while createUserText is a separate string that nothing here derives
     * from it.
     */
    private int createUser;
    /**
     * collectDT is kept as a raw String and is never parsed here.
     */
    private String collectDT;

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCollectDT() {
        return collectDT;
    }

    public void setCollectDT(String collectDT) {
        this.collectDT = collectDT;
    }

    public String getRes_pcImg() {
        return res_pcImg;
    }

    public void setRes_pcImg(String res_pcImg) {
        this.res_pcImg = res_pcImg;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public void setCreateUserText(String createUserText) {
        this.createUserText = createUserText;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getRes_phoneImg() {
        return res_phoneImg;
    }

    public void setRes_phoneImg(String res_phoneImg) {
        this.res_phoneImg = res_phoneImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public String getResTypeText() {
        return resTypeText;
    }

    public void setResTypeText(String resTypeText) {
        this.resTypeText = resTypeText;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getResImg() {
        return resImg;
    }

    public void setResImg(String resImg) {
        this.resImg = resImg;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
