/*
 * Fetches the current user's child list from Gloable.selectMyStuListChange once and keeps it on a
 * shared instance for later calls. getMyChildInfo answers from memory while the list is set;
 * setChildInfoList replaces it, and setting null makes the next call fetch again.
 */
package com.hyphenate.homeland_education.config;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理我的孩子的数据
 */

public class MyChildConfig {
    private static MyChildConfig instance;

    /**
     * null means not loaded; an empty list counts as loaded and is returned without a new request.
     */
    List<ChildInfo> childInfoList = null;

    public static MyChildConfig getInstance() {
        if (instance == null) {
            instance = new MyChildConfig();
        }
        return instance;
    }

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
    }

    public void getMyChildInfo(final OnChildListener listener) {
        if (childInfoList == null) {
            BaseClient.get(null, Gloable.selectMyStuListChange, (String[][]) null, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    JSONObject jsonObject;
                    try {
                        // The child list sits in the dataList array of the JSON object held in the
                        // response data; if that parsing throws, the list stays null and the
                        // listener is not called.
                        jsonObject = new JSONObject(baseBean.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        childInfoList = J.getListEntity(jsonArray.toString(), ChildInfo.class);
                        if (listener != null) {
                            listener.onChildData(childInfoList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed request leaves the list null and does not call the listener.
                @Override
                public void OnFailure(Response<String> stringResponse) {
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        } else {
            if (listener != null) {
                listener.onChildData(childInfoList);
            }

        }


    }


    public interface OnChildListener {
        void onChildData(List<ChildInfo> list);
    }

}
