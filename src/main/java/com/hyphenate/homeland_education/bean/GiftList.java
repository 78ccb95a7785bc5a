/*
 * Holds one gift record: its createTime, the gift's image, description and price as text, a
 * fullName, and an int rewardType whose codes this class does not define.
 */
package com.hyphenate.homeland_education.bean;

public class GiftList {

    private String createTime;
    private String description;
    private String fullName;
    private String giftImg;
    private String price;
    private int rewardType;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getPrice() {
        return price;
    }

    public int getRewardType() {
        return rewardType;
    }
}
