/* Stand-in for the Hyphenate IM SDK: a chat group as the group manager keeps it. */
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String announcement = "";
    /** users who blocked this group's messages */
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    synchronized String getAnnouncement() {
        return announcement;
    }

    /** Whether the current user blocked this group's messages. */
    public synchronized boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }
}
