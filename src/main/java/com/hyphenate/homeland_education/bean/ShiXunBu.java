/*
 * Holds a title, a thumb string and the t1 value, each read through a getter.
 */
package com.hyphenate.homeland_education.bean;

public class ShiXunBu {

    private String t1;
    private String thumb;
    private String title;

    public String getT1() {
        return t1;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
