/*
 * Pairs a numeric city id with its text; id reads 0 when absent.
 */
package com.hyphenate.homeland_education.bean;

public class CityInfo {

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
