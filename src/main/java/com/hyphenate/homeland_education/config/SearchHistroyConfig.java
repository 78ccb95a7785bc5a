/*
 * Keeps a de-duplicated search history as a JSON string array under
 * ShapUser.KEY_SEARCH_HISTROY_DATA, reading and rewriting the whole list on each call.
 */
package com.hyphenate.homeland_education.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理搜索的缓存数据
 */

public class SearchHistroyConfig {
    private static SearchHistroyConfig instance;


    public static SearchHistroyConfig getInstance() {
        if (instance == null) {
            instance = new SearchHistroyConfig();
        }
        return instance;
    }

    /**
     * Appends a term only if it is not already stored, keeping first-seen order: stored ["a","b"]
     * plus "c" becomes ["a","b","c"], while adding "b" leaves the store untouched.
     */
    public void putHistroy(String s) {
        String hist = ShapUser.getString(ShapUser.KEY_SEARCH_HISTROY_DATA);
        if (TextUtils.isEmpty(hist)) {
            List<String> list = new ArrayList<>();
            list.add(s);
            ShapUser.putString(ShapUser.KEY_SEARCH_HISTROY_DATA, new Gson().toJson(list));
        } else {
            boolean isSave = false;
            // Matching uses equals, so it is exact and case-sensitive: "Math" and "math" are kept
            // as two entries.
            List<String> listDb = J.getListEntity(hist, String.class);
            for (String str : listDb) {
                if (str.equals(s)) {
                    isSave = true;
                }
            }
            if (!isSave) {
                listDb.add(s);
              ShapUser.putString(ShapUser.KEY_SEARCH_HISTROY_DATA, new Gson().toJson(listDb));
            }
        }
    }

    /**
     * Returns a new empty list when nothing is stored; otherwise it returns the list built from
     * the stored string, in insertion order.
     */
    public List<String> getHistroy() {
        List<String> list;
        String hist = ShapUser.getString(ShapUser.KEY_SEARCH_HISTROY_DATA);
        if (TextUtils.isEmpty(hist)) {
            return new ArrayList<>();
        } else {
            list = J.getListEntity(hist, String.class);
        }

        return list;
    }
}
