/* Stand-in for the Hyphenate IM SDK: chat groups, kept in memory in this process.
 * The app's groups are made by its own backend, which the IM server mirrors; so the stand-in "server" keeps a
 * record for every group id the app fetches or changes, with the users who fetched it as members. getGroup
 * answers only groups the current user has fetched (joined) and not left. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> serverGroups = new HashMap<>();
    /** groups loaded for the current user */
    private final Map<String, EMGroup> loaded = new HashMap<>();

    EMGroupManager() {
    }

    private String user() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private synchronized EMGroup serverGroup(String groupId) throws HyphenateException {
        if (groupId == null || groupId.isEmpty()) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "invalid group id");
        }
        EMGroup group = serverGroups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            serverGroups.put(groupId, group);
        }
        return group;
    }

    /** Loads the groups the current user is a member of. */
    public synchronized void loadAllGroups() {
        loaded.clear();
        String user = EMClient.getInstance().getCurrentUser();
        for (EMGroup group : serverGroups.values()) {
            if (group.members.contains(user)) {
                loaded.put(group.getGroupId(), group);
            }
        }
    }

    public synchronized EMGroup getGroup(String groupId) {
        return loaded.get(groupId);
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        String user = user();
        EMGroup group = serverGroup(groupId);
        if (!group.members.contains(user)) {
            group.members.add(user);
        }
        loaded.put(groupId, group);
        return group;
    }

    /** Members in pages of pageSize; the cursor is the index of the next page's first member. */
    public synchronized EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        user();
        EMGroup group = serverGroup(groupId);
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(group.members.size(), start + Math.max(pageSize, 1));
        List<String> page = new ArrayList<>(group.members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < group.members.size() ? String.valueOf(end) : "");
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

    /** The users the stand-in "server" holds as members of the group (those who fetched it). */
    synchronized List<String> membersOf(String groupId) {
        EMGroup group = serverGroups.get(groupId);
        return group == null ? new ArrayList<String>() : new ArrayList<>(group.members);
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        String user = user();
        serverGroup(groupId).members.remove(user);
        loaded.remove(groupId);
    }
}
