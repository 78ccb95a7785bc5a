/*
 * Summarizes one class entry: its catalogueId, enterDate, title, a fullName and headImg, and the
 * student count. studentNum is an int, so a missing value reads as 0 rather than as unknown.
 */
package com.hyphenate.homeland_education.bean;

public class ClassRecord {

    private int catalogueId;
    private String enterDate;
    private String fullName;
    private String headImg;
    private int studentNum;
    private String title;

    public int getCatalogueId() {
        return catalogueId;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public String getTitle() {
        return title;
    }
}
