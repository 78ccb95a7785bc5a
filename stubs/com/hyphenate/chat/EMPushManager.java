/* Stand-in for the Hyphenate IM SDK: push settings of each user, kept in memory (no push is sent). */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMPushManager {
    private final Map<String, EMPushConfigs> configs = new HashMap<>();

    EMPushManager() {
    }

    /** The current user's settings; null when nobody is logged in. */
    public synchronized EMPushConfigs getPushConfigs() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        EMPushConfigs config = configs.get(user);
        if (config == null) {
            config = new EMPushConfigs();
            configs.put(user, config);
        }
        return config;
    }

    public synchronized List<String> getNoPushGroups() {
        EMPushConfigs config = getPushConfigs();
        return config == null ? null : new ArrayList<>(config.noPushGroups);
    }

    /** noPush true turns the groups' pushes off, false turns them back on. */
    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        EMPushConfigs config = getPushConfigs();
        if (config == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        for (String id : groupIds) {
            config.noPushGroups.remove(id);
            if (noPush) {
                config.noPushGroups.add(id);
            }
        }
    }
}
