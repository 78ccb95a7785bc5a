/*
 * Holds a resource page: an ad list, a school name with user id and head image, and rows that
 * group ResourceBean items under a knowledge point id and item code text. Both lists are returned
 * by reference and stay null if never filled.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class ZiYuan {

    private List<ZiYuanAdvertise> adList;
    private String headImg;
    private List<RowsChild> rows;
    private String schoolName;
    private int userId;

    public List<ZiYuanAdvertise> getAdList() {
        return adList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<RowsChild> getRows() {
        return rows;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * One group: the resources listed under one knowPointId, with that group's item code text.
     */
    public static class RowsChild {

        private String itemCodeText;
        private int knowPointId;
        private List<ResourceBean> resource;

        public String getItemCodeText() {
            return itemCodeText;
        }

        public int getKnowPointId() {
            return knowPointId;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }
    }
}
