/*
 * Pairs a remark with an int updateValue that reads 0 when absent.
 */
package com.hyphenate.homeland_education.bean;

public class LevelRecord {

    private String remark;
    private int updateValue;

    public String getRemark() {
        return remark;
    }

    public int getUpdateValue() {
        return updateValue;
    }
}
