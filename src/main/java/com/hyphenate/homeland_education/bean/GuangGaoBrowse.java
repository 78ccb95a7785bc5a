/*
 * Holds one browse entry: browseBeginDate, terrace and t1, all text that stays null when absent.
 */
package com.hyphenate.homeland_education.bean;

public class GuangGaoBrowse {

    private String browseBeginDate;
    private String t1;
    private String terrace;

    public String getBrowseBeginDate() {
        return browseBeginDate;
    }

    public String getT1() {
        return t1;
    }

    public String getTerrace() {
        return terrace;
    }
}
