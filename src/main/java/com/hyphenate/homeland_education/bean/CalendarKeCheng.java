/*
 * Holds two text values, miss and normal, that only reflection fills; both stay null when absent.
 */
package com.hyphenate.homeland_education.bean;

public class CalendarKeCheng {

    private String miss;
    private String normal;

    public String getMiss() {
        return miss;
    }

    public String getNormal() {
        return normal;
    }
}
