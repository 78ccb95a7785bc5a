/* Stand-in for the Hyphenate IM SDK: chat groups, kept in memory in this process.
 * The app's groups are made by its own backend, which the IM server mirrors: a group's name and members are
 * those the backend replacement keeps ("groups", "group_users"; a member's IM name is the one the app logs
 * him in with), so a member has the group, and its messages, from the moment the backend adds him. A group
 * id the backend does not keep (a class's group) has no members. getGroup answers the groups the current
 * user is a member of. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.util.AlphaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

public class EMGroupManager {
    private final Map<String, EMGroup> serverGroups = new HashMap<>();

    EMGroupManager() {
    }

    private String user() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    /** The group's record, named as the backend names it. */
    private synchronized EMGroup record(String groupId) {
        EMGroup group = serverGroups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            serverGroups.put(groupId, group);
            Store.Rec kept = Backend.STORE.find("groups", "groupsId", groupId);
            if (kept != null) {
                group.setGroupName(kept.s("groupsName"));
            }
        }
        return group;
    }

    private EMGroup serverGroup(String groupId) throws HyphenateException {
        if (groupId == null || groupId.isEmpty()) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "invalid group id");
        }
        return record(groupId);
    }

    /** The groups are read from the backend when asked; nothing is loaded ahead. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groupId != null && membersOf(groupId).contains(EMClient.getInstance().getCurrentUser()) ? record(groupId) : null;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        user();
        return serverGroup(groupId);
    }

    /** Members in pages of pageSize; the cursor is the index of the next page's first member. */
    public synchronized EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        user();
        serverGroup(groupId);
        List<String> members = membersOf(groupId);
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(members.size(), start + Math.max(pageSize, 1));
        List<String> page = new ArrayList<>(members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < members.size() ? String.valueOf(end) : "");
    }

    public synchronized String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        user();
        return serverGroup(groupId).getAnnouncement();
    }

    public synchronized void changeGroupName(String groupId, String groupName) throws HyphenateException {
        user();
        serverGroup(groupId).setGroupName(groupName);
    }

    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        String user = user();
        EMGroup group = serverGroup(groupId);
        synchronized (group) {
            group.blockedBy.add(user);
        }
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        String user = user();
        EMGroup group = serverGroup(groupId);
        synchronized (group) {
            group.blockedBy.remove(user);
        }
    }

    /** The group's members on the backend, by their IM names. */
    synchronized List<String> membersOf(String groupId) {
        List<String> out = new ArrayList<>();
        for (Store.Rec m : Backend.STORE.where("group_users", "groupsId", groupId)) {
            out.add(AlphaUtil.getFilterUserId(m.s("userId")));
        }
        return out;
    }

    /** Leaving is the backend's (its member list); the IM side has nothing more to forget. */
    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        user();
        serverGroup(groupId);
    }
}
