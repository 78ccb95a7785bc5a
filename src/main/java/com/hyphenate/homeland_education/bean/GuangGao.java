/*
 * Describes one leaflet: id, title, content, picture and video URLs, a validity window given as
 * text by validStartTime and validEndTime, a createTime, and the counters pageView and
 * transQuantity.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class GuangGao implements Serializable {

    /**
     * Fixed at 1L so serialized leaflets stay compatible across field changes.
     */
    private static final long serialVersionUID = 1L;

    private String createTime;
    private int leafletId;
    /**
     * isNeedForm and isShow are ints rather than booleans, and this class holds no meaning for
     * their values.
     */
    private int isNeedForm;
    private int isShow;
    private String leafletContent;
    private String leafletTitle;
    private int pageView;
    private String pictureUrl;
    private int transQuantity;
    private String validEndTime;
    private String validStartTime;
    private String videoUrl;

    public String getCreateTime() {
        return createTime;
    }

    public int getLeafletId() {
        return leafletId;
    }

    public int getIsNeedForm() {
        return isNeedForm;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLeafletContent() {
        return leafletContent;
    }

    public String getLeafletTitle() {
        return leafletTitle;
    }

    public int getPageView() {
        return pageView;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getTransQuantity() {
        return transQuantity;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
