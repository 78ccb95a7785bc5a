/*
 * Holds a document's id, name and createdTime, a long that reads 0 when absent.
 */
package com.hyphenate.homeland_education.bean;

public class GenseeDoc {

    private long createdTime;
    private int id;
    private String name;

    public long getCreatedTime() {
        return createdTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
