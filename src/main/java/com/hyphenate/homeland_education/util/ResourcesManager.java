/*
 * Gives a readable name for an integer action code, for log text.
 */
package com.hyphenate.homeland_education.util;

/**
 * 第三方平台操作码的名字, for log text.
 */
public class ResourcesManager {

    /**
     * The action codes of the share platform's callbacks.
     */
    public static String actionToString(int action) {
        // Only codes 1, 2 and 5 to 9 have names; 3, 4 and every other value give "UNKNOWN".
        switch (action) {
            case 1:
                return "ACTION_AUTHORIZING";
            case 2:
                return "ACTION_GETTING_FRIEND_LIST";
            case 5:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case 6:
                return "ACTION_FOLLOWING_USER";
            case 7:
                return "ACTION_TIMELINE";
            case 8:
                return "ACTION_USER_INFOR";
            case 9:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }
}
