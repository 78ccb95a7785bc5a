/*
 * Holds one group entry as a mutable data object: each private field has a getter and setter that
 * store or return the value unchanged, with no validation.
 */
package com.hyphenate.homeland_education.bean;

public class SearchGroup {

    /**
     * A long, like ResourceBean.groupsId, so an id passes between the two without narrowing; it
     * reads 0 until set.
     */
    private long groupsId;
    private String groupsName;
    /**
     * Kept as a String, so leading zeros or non-digit characters are preserved.
     */
    private String groupsNum;
    private String introduction;
    private int groupsType;
    private String createTime;
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGroupsId(long groupsId) {
        this.groupsId = groupsId;
    }

    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }

    public void setGroupsNum(String groupsNum) {
        this.groupsNum = groupsNum;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setGroupsType(int groupsType) {
        this.groupsType = groupsType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getGroupsId() {
        return groupsId;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public String getGroupsNum() {
        return groupsNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getGroupsType() {
        return groupsType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
