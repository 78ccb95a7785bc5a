/*
 * Describes one free key for a resource: freeKey and freeId, resourceId, createDate and useDate,
 * useState and useUserFullName. Strings stay null and ints read 0 when the server omits them.
 */
package com.hyphenate.homeland_education.bean;

public class FreeCommand {

    private String createDate;
    private int freeId;
    private String freeKey;
    private int resourceId;
    private String useDate;
    private int useState;
    private String useUserFullName;

    public String getCreateDate() {
        return createDate;
    }

    public int getFreeId() {
        return freeId;
    }

    public String getFreeKey() {
        return freeKey;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getUseDate() {
        return useDate;
    }

    public int getUseState() {
        return useState;
    }

    public String getUseUserFullName() {
        return useUserFullName;
    }
}
