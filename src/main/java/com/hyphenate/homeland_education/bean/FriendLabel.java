/*
 * Describes one friend label: its id, display name, the id of the user who created it and a sort
 * value, each stored and returned as given.
 */
package com.hyphenate.homeland_education.bean;

public class FriendLabel {

    private int labelId;
    private String labelName;
    private int createUser;
    /**
     * Nothing in this class orders labels by sort; the value is only held here for callers to use.
     */
    private int sort;

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getSort() {
        return sort;
    }
}
