/*
 * Stores list data as JSON strings in the Shap store under fixed per-tab keys, and reads it back
 * with an empty JSON array as the fallback.
 */
package com.hyphenate.homeland_education.manager;

import android.text.TextUtils;

import com.hyphenate.homeland_education.shap.Shap;

public class CacheManager {
    /**
     * Keys for cached list data, one per tab and fragment, with the _BUY and _AD variants stored
     * apart.
     */
    public static final String TAB01_FRAGMENT01 = "tab01_fragment01";
    public static final String TAB01_FRAGMENT01_BUY = "tab01_fragment01_buy";
    public static final String TAB01_FRAGMENT02 = "tab01_fragment02";
    public static final String TAB01_FRAGMENT02_BUY = "tab01_fragment02_buy";
    public static final String TAB01_FRAGMENT03 = "tab01_fragment03";
    public static final String TAB01_FRAGMENT03_BUY = "tab01_fragment03_buy";
    public static final String TAB01_FRAGMENT04 = "tab01_fragment04";
    public static final String TAB01_FRAGMENT04_BUY = "tab01_fragment04_buy";

    public static final String TAB02_FRAGMENT01 = "tab02_fragment01";
    public static final String TAB02_FRAGMENT01_AD = "tab02_fragment01_ad";
    public static final String TAB02_FRAGMENT02 = "tab02_fragment02";
    public static final String TAB02_FRAGMENT03 = "tab02_fragment03";

    private static CacheManager instance;

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 保存缓存数据
     * @param value value必须是 json字符串
     */
    public void putListData(String key, String value) {
        Shap.put(key, value);
    }

    public String getListData(String key) {
        String result = Shap.get(key);
        // A missing or empty entry returns "[]", so callers parsing a JSON array get an empty list
        // instead of parsing empty text.
        if (TextUtils.isEmpty(result)) {
            //返回空list Json 字符串
            result = "[]";
        }
        return result;
    }
}
