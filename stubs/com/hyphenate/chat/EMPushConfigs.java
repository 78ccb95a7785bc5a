/* Stand-in for the Hyphenate IM SDK: a user's push settings (the groups whose pushes are off), kept in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMPushConfigs {
    final List<String> noPushGroups = new ArrayList<>();

    EMPushConfigs() {
    }
}
