/* Stand-in for the Hyphenate IM SDK: each user's contacts and black list, kept in memory. The app keeps its
 * friendships on its own backend, so deleting a user who is not a contact here is not an error. */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private EMContactListener contactListener;

    EMContactManager() {
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new HashSet<>();
            map.put(user, set);
        }
        return set;
    }

    private String user() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    /** Kept for contact events from other users; none reach this process. */
    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    public void removeContactListener(EMContactListener listener) {
        if (contactListener == listener) {
            contactListener = null;
        }
    }

    public synchronized void deleteContact(String username) throws HyphenateException {
        of(contacts, user()).remove(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        of(blackLists, user()).remove(username);
    }
}
