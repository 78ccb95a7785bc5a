/*
 * Process-wide holder for one list of group members, created eagerly and shared through
 * getInstance. The list is null until set, and the setter keeps the exact reference it is given.
 */
package com.hyphenate.homeland_education.config;

import com.hyphenate.homeland_education.bean.GroupDetailUser;

import java.util.List;

public class GroupUserConfig {
    List<GroupDetailUser> groupDetailUserList;

    private static final GroupUserConfig ourInstance = new GroupUserConfig();

    public static GroupUserConfig getInstance() {
        return ourInstance;
    }

    private GroupUserConfig() {
    }


    public List<GroupDetailUser> getGroupDetailUserList() {
        return groupDetailUserList;
    }

    public void setGroupDetailUserList(List<GroupDetailUser> groupDetailUserList) {
        this.groupDetailUserList = groupDetailUserList;
    }
}
