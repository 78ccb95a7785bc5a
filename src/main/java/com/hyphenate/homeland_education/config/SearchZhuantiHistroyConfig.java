/*
 * Mirrors SearchHistroyConfig but stores under ShapUser.KEY_SEARCH_ZHUANTI_HISTROY_DATA, so this
 * search history and the general one never mix. The whole JSON array is read and rewritten on each
 * call.
 */
package com.hyphenate.homeland_education.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.J;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理首页学习专题搜索的缓存数据
 */

public class SearchZhuantiHistroyConfig {
    private static SearchZhuantiHistroyConfig instance;


    public static SearchZhuantiHistroyConfig getInstance() {
        if (instance == null) {
            instance = new SearchZhuantiHistroyConfig();
        }
        return instance;
    }

    /**
     * Adds the term only when no stored entry equals it exactly; a repeated search leaves the
     * stored string unwritten, and new terms go to the end.
     */
    public void putHistroy(String s) {
        String hist = ShapUser.getString(ShapUser.KEY_SEARCH_ZHUANTI_HISTROY_DATA);
        if (TextUtils.isEmpty(hist)) {
            List<String> list = new ArrayList<>();
            list.add(s);
            ShapUser.putString(ShapUser.KEY_SEARCH_ZHUANTI_HISTROY_DATA, new Gson().toJson(list));
        } else {
            boolean isSave = false;
            List<String> listDb = J.getListEntity(hist, String.class);
            for (String str : listDb) {
                if (str.equals(s)) {
                    isSave = true;
                }
            }
            if (!isSave) {
                listDb.add(s);
              ShapUser.putString(ShapUser.KEY_SEARCH_ZHUANTI_HISTROY_DATA, new Gson().toJson(listDb));
            }
        }
    }

    /**
     * Empty or missing storage yields a fresh empty list rather than null, so callers can iterate
     * over the result directly.
     */
    public List<String> getHistroy() {
        List<String> list;
        String hist = ShapUser.getString(ShapUser.KEY_SEARCH_ZHUANTI_HISTROY_DATA);
        if (TextUtils.isEmpty(hist)) {
            return new ArrayList<>();
        } else {
            list = J.getListEntity(hist, String.class);
        }

        return list;
    }
}
