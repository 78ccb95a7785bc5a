/*
 * Loads a xueDuan list from Gloable.i_t_getAuthEduction and, per teachMaterId, a kemu list from
 * Gloable.i_t_getAuthItemCode, both as TeacherAuth items. Only the kemu lists are served from a
 * cache; the xueDuan list is requested on every call. clear resets both fields, so the calls that
 * follow start from empty state. Failed requests report nothing to the listeners.
 */
package com.hyphenate.homeland_education.config;

import android.content.Context;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师认证相关
 */

public class TeacherAuthConfig {
    private static TeacherAuthConfig instance;
    private List<TeacherAuth> xueDuanList;
    private Map<String, List<TeacherAuth>> kemuMaps;

    public static TeacherAuthConfig getInstance() {
        if (instance == null) {
            instance = new TeacherAuthConfig();
        }
        return instance;
    }

    /**
     * Always makes a request, even when xueDuanList is already set; each successful response
     * overwrites the field before the listener receives it.
     */
    public void getXueDuanData(Context context, final OnXueDuanDataListener listener) {
        BaseClient.get(context, Gloable.i_t_getAuthEduction, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                xueDuanList = J.getListEntity(baseBean.getData(), TeacherAuth.class);
                listener.onXueDuan(xueDuanList);
            }

            @Override
            public void OnFailure(Response<String> stringResponse) {

            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    public void setXueDuanList(List<TeacherAuth> xueDuanList) {
        this.xueDuanList = xueDuanList;
    }

    public void setKemuMaps(Map<String, List<TeacherAuth>> kemuMaps) {
        this.kemuMaps = kemuMaps;
    }

    /**
     * After clear, getKeMuData creates a fresh map on its next call, so every teachMaterId is
     * requested again.
     */
    public void clear() {
        setXueDuanList(null);
        setKemuMaps(null);
    }

    public void getKeMuData(Context context, final String teachMaterId, final OnKemuDataListener listener) {
        if (kemuMaps == null) {
            kemuMaps = new HashMap<>();
        }
        String[][] stringMaps =new String[][]{{"teachMaterId", teachMaterId}};
        // Cache hits answer the listener inside this call; misses answer later from the request
        // callback.
        if (kemuMaps.containsKey(teachMaterId)) {
            listener.onKeMu(kemuMaps.get(teachMaterId));
        } else {
            BaseClient.get(context, Gloable.i_t_getAuthItemCode, stringMaps, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<TeacherAuth> list = J.getListEntity(baseBean.getData(), TeacherAuth.class);
                    listener.onKeMu(list);
                    // kemuMaps can be null again here if clear ran while the request was pending;
                    // the listener still gets the list, but the list is not cached.
                    if (kemuMaps != null) {
                        kemuMaps.put(teachMaterId, list);
                    }

                }

                @Override
                public void OnFailure(Response<String> stringResponse) {

                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }
    }

    public interface OnXueDuanDataListener {
        void onXueDuan(List<TeacherAuth> list);
    }

    public interface OnKemuDataListener {
        void onKeMu(List<TeacherAuth> list);
    }
}
