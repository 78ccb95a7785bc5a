/*
 * Holds a list of RowsBean rows, each carrying a level name, plus a todayUpdate count; both
 * classes are Serializable, so the list travels with the outer object.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;
import java.util.List;

public class UserLevel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RowsBean> rows;
    private int todayUpdate;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTodayUpdate() {
        return todayUpdate;
    }

    /**
     * Must stay Serializable, because serializing UserLevel also writes the elements of the rows
     * list.
     */
    public static class RowsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String levelName;

        public String getLevelName() {
            return levelName;
        }
    }
}
