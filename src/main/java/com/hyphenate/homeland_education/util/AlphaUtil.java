/*
 * Maps user and resource ids between the app's plain form and the prefixed or encoded forms used
 * for IM and for alpha resources. Whether a user id gets the alpha or the release prefix depends
 * only on whether the configured server URL contains 192.168. The resource-id helpers either parse
 * a decimal id directly or decode a prefixed base-36 code through BinaryCenversionUtil.
 */
package com.hyphenate.homeland_education.util;

import android.text.TextUtils;

import com.hyphenate.homeland_education.Gloable;

public class AlphaUtil {


    /**
     * 在发送IM、登录等操作时，需将长的id转为字符串，在alpha版本时，需要加前缀
     */
    public static String getFilterUserId(String userHxId) {
        // Example: 123 becomes jygy_alpha_123 in this branch, and an id that already contains
        // alpha_ is returned as is. The release branch adds its prefix without any such check.
        if (Gloable.ehetuURL.contains("192.168")) {//非线上环境
            if (userHxId.contains("alpha_")) {
                return userHxId;
            } else {
                return "jygy_alpha_" + userHxId;
            }
        } else {//线上环境
            return "jygy_release_" + userHxId;
        }
    }

    /**
     * 在接收IM时,  需 将消息里的前缀alpha_ 去掉
     */
    public static String cancelFilterUserId(String userHxId) {
        if (userHxId.contains("alpha_") || userHxId.contains("_")) {
            // Keeps only the text after the last underscore, so jygy_alpha_123 gives 123. An id
            // with no underscore is returned unchanged.
            return userHxId.substring(userHxId.lastIndexOf("_") + 1);
        } else {
            return userHxId;
        }
    }

    /**
     * 在alpha 版本时候，如果eResourceId 为空，就需要用theResourceId 去查
     */
    public static Long getTheResourceId(String eResourceId, String theResourceId) {
        if (TextUtils.isEmpty(eResourceId)) {
            if (TextUtils.isEmpty(theResourceId)) {
                return 0L;
            } else {
                // Example: FPZ00000 loses its two-letter prefix to become Z00000, which
                // BinaryCenversionUtil turns into 35. Any other prefix yields 0. The remaining
                // text must be at least six characters long, or substring throws.
                if (theResourceId.startsWith("FP") || theResourceId.startsWith("SZ") || theResourceId.startsWith("RZ") || theResourceId.startsWith("MZ") || theResourceId.startsWith("PZ")) {
                    String subString = theResourceId.substring(2);
                    T.log("AlphaUtil eResourceId:" + subString);
                    Long aLong = BinaryCenversionUtil.getThretySixToTen(subString);
                    T.log("AlphaUtil theResourceId:" + aLong);
                    return aLong;
                } else {
                    return 0L;
                }
            }
        } else {
            // A non-empty eResourceId always takes priority and must be decimal text, or
            // Long.parseLong throws NumberFormatException.
            return Long.parseLong(eResourceId);
        }
    }

    public static long getLongResourceId(int resourceId) {
        return Long.parseLong(String.valueOf(resourceId));
    }

    public static long getLongResourceId(String resourceId) {
        return Long.parseLong(resourceId);
    }
}
