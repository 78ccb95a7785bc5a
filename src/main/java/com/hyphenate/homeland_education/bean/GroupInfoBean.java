/*
 * Pairs a name with a list of DataBean entries, one per group; data stays null when the key is
 * absent.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class GroupInfoBean {

    private List<DataBean> data;
    private String name;

    public List<DataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    /**
     * One group: a long groupsId, groupsName, groupsNum as text, groupsType, icon and
     * introduction. Only groupsName and introduction have setters, so callers can rewrite those
     * two in place while the rest keep the values the server sent.
     */
    public static class DataBean {

        private long groupsId;
        private String groupsName;
        private String groupsNum;
        private int groupsType;
        private String icon;
        private String introduction;

        public long getGroupsId() {
            return groupsId;
        }

        public String getGroupsName() {
            return groupsName;
        }

        public void setGroupsName(String groupsName) {
            this.groupsName = groupsName;
        }

        public String getGroupsNum() {
            return groupsNum;
        }

        public int getGroupsType() {
            return groupsType;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
