/*
 * Has the same shape as ZiYuan but holds a flat ResourceBean list instead of grouped rows,
 * alongside the ad list, school name, user id and head image, all read-only.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class ZiYuanKecheng {

    private List<ZiYuanAdvertise> adList;
    private String headImg;
    private List<ResourceBean> resource;
    private String schoolName;
    private int userId;

    public List<ZiYuanAdvertise> getAdList() {
        return adList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getUserId() {
        return userId;
    }
}
