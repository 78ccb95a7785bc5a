/*
 * Holds a ranking: the champion's name, avatar and level name at the top level, and one RowsBean
 * per ranked entry in rows. rows stays null when the key is absent, so guard before iterating.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class FriendRank {

    private String championFullName;
    private String championHeadImg;
    private String championLevelName;
    private List<RowsBean> rows;

    public String getChampionFullName() {
        return championFullName;
    }

    public String getChampionHeadImg() {
        return championHeadImg;
    }

    public String getChampionLevelName() {
        return championLevelName;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One entry of rows with fullName, headImg, levelName and todayUpdate, all as text.
     */
    public static class RowsBean {

        private String fullName;
        private String headImg;
        private String levelName;
        private String todayUpdate;

        public String getFullName() {
            return fullName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getTodayUpdate() {
            return todayUpdate;
        }
    }
}
