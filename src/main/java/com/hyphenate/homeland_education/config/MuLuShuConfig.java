/*
 * Loads a layered directory tree from the server one level at a time and caches each level in
 * memory on one shared instance. Callers walk down the levels in order, passing the id of an item
 * picked at one level as the parent id of the next call. Every level uses the same endpoint,
 * Gloable.r_listDirectory, with a different level tag and sometimes an extra type value. Results
 * come back through OnDataListener: at once when cached, and from the request callback otherwise.
 * A separate kemuMapsTemp map is rebuilt from locally stored data, and the first xueDuan request
 * also fetches province data when none is stored yet.
 */
package com.hyphenate.homeland_education.config;

import android.text.TextUtils;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录树
 */

public class MuLuShuConfig {
    /**
     * Created lazily by getInstance; every cache below lives on this one object, so all callers
     * share one set of cached levels.
     */
    private static MuLuShuConfig instance;

    /**
     * Top level of the tree; stays null until the first successful getXueDuanInfo response, and
     * while it is null each call requests again.
     */
    List<MuLuShu> xueDuanList;
    /**
     * Each map below holds one level, keyed by the parent id passed to its getter; a key is added
     * only after a successful response, so a failed request leaves no entry and the next call for
     * that id requests again.
     */
    Map<Integer, List<MuLuShu>> nianjiMaps;
    Map<Integer, List<MuLuShu>> keMuMaps;
    Map<Integer, List<MuLuShu>> jiaocaiBanBenMaps;
    Map<Integer, List<MuLuShu>> jiaocaiMingChenMaps;
    Map<Integer, List<MuLuShu>> jiaocai_ZhangMaps;
    Map<Integer, List<MuLuShu>> jieMaps;
    //知识点章
    Map<Integer, List<MuLuShu>> zhishidian_ZhangMaps;
    //知识点节
    Map<Integer, List<MuLuShu>> zhishidian_JieMaps;

    //学段-科目
    Map<Integer, MuLuShu> kemuMapsTemp;

    /**
     * initKeMuTemp runs only when the instance is created, so kemuMapsTemp reflects the stored
     * xueduan-kemu data at that moment; later changes to that store are not seen until
     * initKeMuTemp is called again.
     */
    public static MuLuShuConfig getInstance() {
        if (instance == null) {
            instance = new MuLuShuConfig();
            instance.initKeMuTemp();
        }
        return instance;
    }

    /**
     * 获取学段信息
     */
    public void getXueDuanInfo(final OnDataListener listener) {
        // The list is requested until one load succeeds; after that every call is answered from
        // xueDuanList without a request.
        if (xueDuanList == null) {
            // The top level uses the fixed parent id 0, unlike the other levels, which take the id
            // of an item returned one level up.
            String[][] params = new String[][]{{"level", "tag_1"}, {"directoryId", "0"}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    xueDuanList = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    if (listener != null) {
                        listener.onSuccess(xueDuanList);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        } else {
            listener.onSuccess(xueDuanList);
        }

        // Runs on every call, cached or not: when no province string is stored, a province request
        // is started alongside, and its result does not affect the listener.
        if (TextUtils.isEmpty(ShapUser.getString(ShapUser.KEY_PROVINCE_INFO))) {
            getProvinceInfo();
        }

    }

    /**
     * 获取年级信息
     */
    public void getNianJiInfo(final int xueduanId, final OnDataListener listener) {
        if (nianjiMaps == null) {
            nianjiMaps = new HashMap<>();
        }
        // A cache hit answers the listener at once, inside this call; a miss answers later from
        // the request callback, so callers cannot rely on either timing.
        if (nianjiMaps.containsKey(xueduanId)) {
            listener.onSuccess(nianjiMaps.get(xueduanId));
        } else {
            // nianji items are looked up under the selected xueduanId with level tag_2.
            String[][] params = new String[][]{{"level", "tag_2"}, {"directoryId", String.valueOf(xueduanId)}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    // Stored before notifying, so a listener that calls getNianJiInfo again for
                    // the same id right away gets the cached list instead of a second request.
                    nianjiMaps.put(xueduanId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                // Failures are not cached: the listener gets onFailure, and the next call for this
                // xueduanId requests again.
                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }

    /**
     * 获取科目信息
     */
    public void getKeMuInfo(final int xueduanId, final OnDataListener listener) {
        if (keMuMaps == null) {
            keMuMaps = new HashMap<>();
        }
        if (keMuMaps.containsKey(xueduanId)) {
            listener.onSuccess(keMuMaps.get(xueduanId));
        } else {
            // Also keyed by xueduanId, like nianji, but requested with level tag_3 and kept in
            // keMuMaps, so the two levels never overwrite each other's lists for the same id.
            String[][] params = new String[][]{{"level", "tag_3"}, {"directoryId", String.valueOf(xueduanId)}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    keMuMaps.put(xueduanId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }

    /**
     * 获取教材版本信息
     */
    public void getJiaoCaiBanBenInfo(final int kemuId, final OnDataListener listener) {
        if (jiaocaiBanBenMaps == null) {
            jiaocaiBanBenMaps = new HashMap<>();
        }
        if (jiaocaiBanBenMaps.containsKey(kemuId)) {
            listener.onSuccess(jiaocaiBanBenMaps.get(kemuId));
        } else {
            // One level down from getKeMuInfo: the parent id is a kemuId from that list, sent with
            // level tag_4.
            String[][] params = new String[][]{{"level", "tag_4"}, {"directoryId", String.valueOf(kemuId)}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    jiaocaiBanBenMaps.put(kemuId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }

    /**
     * 获取教材名称信息
     */
    public void getJiaoCaiMingChengInfo(final int banbenId, final OnDataListener listener) {
        if (jiaocaiMingChenMaps == null) {
            jiaocaiMingChenMaps = new HashMap<>();
        }
        if (jiaocaiMingChenMaps.containsKey(banbenId)) {
            listener.onSuccess(jiaocaiMingChenMaps.get(banbenId));
        } else {
            // The parent id is a banbenId returned by getJiaoCaiBanBenInfo, sent with level tag_5.
            String[][] params = new String[][]{{"level", "tag_5"}, {"directoryId", String.valueOf(banbenId)}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    jiaocaiMingChenMaps.put(banbenId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }

    /**
     * Goes one level below getJiaoCaiMingChengInfo: the parent id is an item id from that list,
     * sent with level tag_6 plus the extra parameter type 5, and cached in jiaocai_ZhangMaps.
     */
    public void getJiaoCai_Zhang(final int jiaocaiMingChengId, final OnDataListener listener) {
        if (jiaocai_ZhangMaps == null) {
            jiaocai_ZhangMaps = new HashMap<>();
        }
        if (jiaocai_ZhangMaps.containsKey(jiaocaiMingChengId)) {
            listener.onSuccess(jiaocai_ZhangMaps.get(jiaocaiMingChengId));
        } else {
            String[][] params = new String[][]{{"level", "tag_6"}, {"directoryId", String.valueOf(jiaocaiMingChengId)}, {"type", "5"}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    jiaocai_ZhangMaps.put(jiaocaiMingChengId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }

                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }


    /**
     * Lowest level of this chain: the parent id is a zhangId from getJiaoCai_Zhang, sent with
     * level tag_7 and type 6.
     */
    public void getJieData(final int zhangId, final OnDataListener listener) {
        if (jieMaps == null) {
            jieMaps = new HashMap<>();
        }
        if (jieMaps.containsKey(zhangId)) {
            listener.onSuccess(jieMaps.get(zhangId));
        } else {
            String[][] params = new String[][]{{"level", "tag_7"}, {"directoryId", String.valueOf(zhangId)}, {"type", "6"}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    jieMaps.put(zhangId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }

    /**
     * Starts a second branch straight from a kemuId; it shares level tag_6 with getJiaoCai_Zhang
     * but sends type 3 and caches in zhishidian_ZhangMaps, so an id used in both branches never
     * returns the other branch's list.
     */
    public void getZhiShiDian_Zhang(final int kemuId, final OnDataListener listener) {
        if (zhishidian_ZhangMaps == null) {
            zhishidian_ZhangMaps = new HashMap<>();
        }
        if (zhishidian_ZhangMaps.containsKey(kemuId)) {
            listener.onSuccess(zhishidian_ZhangMaps.get(kemuId));
        } else {
            String[][] params = new String[][]{{"level", "tag_6"}, {"directoryId", String.valueOf(kemuId)}, {"type", "3"}};
            BaseClient.get(null, Gloable.r_listDirectory, params, new BaseClient.StringHandler() {
                @Override
                public void OnSuccess(BaseBean baseBean) {
                    List<MuLuShu> list = J.getListEntity(baseBean.getData(), MuLuShu.class);
                    zhishidian_ZhangMaps.put(kemuId, list);
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }

                @Override
                public void OnFailure(Response<String> stringResponse) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
        }

    }


    /**
     * Receives results from every directory getter; on a cache hit onSuccess gets the stored list
     * object itself, so a caller that edits it changes what later callers receive.
     */
    public interface OnDataListener {
        void onSuccess(List<MuLuShu> list);

        void onFailure();
    }

    /**
     * Same two callbacks as OnDataListener; the getters in this class all take OnDataListener.
     */
    public interface OnDataListListener {
        void onSuccess(List<MuLuShu> list);

        void onFailure();
    }

    /**
     * 省份信息
     */
    private void getProvinceInfo() {
        // kindId 1 is sent as-is to Gloable.getDicContentTreeList.
        String[][] params = new String[][]{{"kindId", "1"}};
        BaseClient.get(null, Gloable.getDicContentTreeList, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The raw response data string is stored without parsing under KEY_PROVINCE_INFO;
                // once it is non-empty, getXueDuanInfo stops starting this request.
                ShapUser.putString(ShapUser.KEY_PROVINCE_INFO, baseBean.getData());
            }

            // Nothing is stored on failure, so the next getXueDuanInfo call starts the request
            // again.
            @Override
            public void OnFailure(Response<String> stringResponse) {
                T.log("查询省份信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });

    }

    /**
     * Rebuilds the map from the locally stored stage-subject list. The map is replaced even when
     * the store is empty, so getKemuMapsTemp returns an empty map, not null (getInstance calls
     * this when it creates the instance). If two entries share an id, the later one wins.
     */
    public void initKeMuTemp(){
        kemuMapsTemp=new HashMap<>();
        String cache=ShapApp.get(ShapApp.KEY_CACHE_XUEDUAN_KEMU_DATA);
        if(TextUtils.isEmpty(cache)){
            return;
        }
        List<MuLuShu> xueduan_kemu=J.getListEntity(cache,MuLuShu.class);
        for (MuLuShu md:xueduan_kemu) {
            kemuMapsTemp.put(md.getId(),md);
        }
    }

    /**
     * Returns the field itself, not a copy, so edits made by a caller change the shared map.
     */
    public Map<Integer, MuLuShu> getKemuMapsTemp() {
        return kemuMapsTemp;
    }

    /**
     * Replaces the map wholesale; passing null makes getKemuMapsTemp return null until
     * initKeMuTemp runs again.
     */
    public void setKemuMapsTemp(Map<Integer, MuLuShu> kemuMapsTemp) {
        this.kemuMapsTemp = kemuMapsTemp;
    }
}
