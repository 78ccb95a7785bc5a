package com.hyphenate.homeland_education.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 转实体. Bad JSON is logged and gives null, so callers see the same result as for a
 * missing value.
 */
public class J {

    private static final String TAG = "J";

    private static final Gson gson = new Gson();

    /**
     * 把 json 对象字符串转成实体. Empty input or "null" gives null.
     */
    public static <E> E getEntity(String json, Class<E> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "getEntity " + clazz.getSimpleName() + " failed: " + e.getMessage() + " json: " + json);
            return null;
        } catch (RuntimeException e) {
            Log.e(TAG, "getEntity " + clazz.getSimpleName() + " failed: " + e.toString() + " json: " + json);
            return null;
        }
    }

    /**
     * 把 json 数组字符串转成实体列表. Empty input or "null" gives an empty list (there is nothing
     * to list); input that is not a JSON array gives null.
     */
    public static <E> List<E> getListEntity(String json, Class<E> clazz) {
        List<E> list = new ArrayList<E>();
        if (TextUtils.isEmpty(json) || "null".equals(json.trim())) {
            return list;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root.isJsonNull()) {
                return list;
            }
            JsonArray array = root.getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            Log.e(TAG, "getListEntity " + clazz.getSimpleName() + " failed: " + e.toString() + " json: " + json);
            return null;
        }
    }
}
