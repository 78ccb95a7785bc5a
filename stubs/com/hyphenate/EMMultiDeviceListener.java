/* Stand-in for the Hyphenate IM SDK: events from the user's other devices. There are no other devices here, so it is never called. */
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
