/*
 * Describes a gift: giftName, giftImg, description and price, with price kept as text.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Gift implements Serializable {

    /**
     * Fixed at 1L so serialized gifts stay readable while field types remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private String description;
    private String giftImg;
    private String giftName;
    private String price;

    public String getDescription() {
        return description;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPrice() {
        return price;
    }
}
