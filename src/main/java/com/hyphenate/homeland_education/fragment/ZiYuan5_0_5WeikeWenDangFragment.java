/*
 * Lists one subject's resources of one type in two sections, school-level recommendations and
 * platform recommendations, each with its own ad banner. Creation arguments fix the type, subject,
 * stage and grade. initViewsAndEvents reads them and builds the adapters, banners and
 * pull-to-refresh. Every load, whether the first visible load, a pull, autoRefresh or
 * setXueDuanTag, goes through getData. getData sends the current filter fields and feeds the two
 * result groups to the adapters and to setBanner. setParams and setXueDuanTag only change that
 * shared filter state, so the next getData call uses the new values.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5WeiKeWenDangChildAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5WeiKeWenDangSchoolAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ZiYuan;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.util.AdvertiseClickUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiYuan5_0_5WeikeWenDangFragment extends BaseLazyFragment {

    @Bind(R.id.rv_school)
    RecyclerView rv_school;
    @Bind(R.id.rv_zuixin_weike)
    RecyclerView rv_zuixin_weike;
    @Bind(R.id.ll_zuixin_container)
    LinearLayout ll_zuixin_container;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.vp)
    BGABanner vp_school;
    @Bind(R.id.vp_zuixin)
    BGABanner vp_zuixin;
    @Bind(R.id.tv_zuoye_name)
    TextView tv_zuoye_name;

    /**
     * adapter shows the whole school-level list. adapter1 shows only the rows of the first
     * platform group.
     */
    ZiYuan5_0_5WeiKeWenDangSchoolAdapter adapter;
    ZiYuan5_0_5WeiKeWenDangChildAdapter adapter1;

    String subjectId;
    /**
     * If the "resourceType" argument is missing, the value defaults to 8, which the fragment
     * treats as a document.
     */
    int resourceType;   //1：微课   其他：文档
    //教材版本群组
    String teachIngVersion = "";
    //教材群组
    String teachIng = "";
    //单元
    String chapter = "";
    //知识点
    String node = "";
    //阶段id
    String XueDuanId = "";
    //年级id
    String TagId = "";
    //当前年级数据的index
    int currentGradeDataIndex;
    /**
     * These four lists are replaced on each successful two-group response. The banner fill and
     * click callbacks index schoolAdList and terraceAdList by banner position.
     */
    List<ZiYuan> schoolZiYuanList;//校级
    List<ZiYuan> terraceZiYuanList;//平台推荐
    List<ZiYuanAdvertise> schoolAdList;
    List<ZiYuanAdvertise> terraceAdList;
    int position;

    /**
     * The Bundle keys written here must match the ones initViewsAndEvents reads back. Stage and
     * grade are stored under "currentXueDuanId" and "currentTagId".
     */
    public static ZiYuan5_0_5WeikeWenDangFragment newInstance(int position, String subjectId, int resourceType, String currentXueDuanId, String currentTagId) {
        ZiYuan5_0_5WeikeWenDangFragment fragment = new ZiYuan5_0_5WeikeWenDangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("resourceType", resourceType);
        bundle.putString("subjectId", subjectId);
        bundle.putString("currentXueDuanId", currentXueDuanId);
        bundle.putString("currentTagId", currentTagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The progress indicator shown here is dismissed in getData's success or failure callback, but
     * only while refreshLayout is still bound.
     */
    @Override
    protected void onFirstUserVisible() {
        showIndeterminateProgress();
        getData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * 当前是否对用户可见
     */
    boolean isVisible;

    /**
     * Records visibility so that setXueDuanTag reloads only the page the user is looking at.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ziyuan_5_0_5_weikewendang_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        position = getArguments().getInt("position");
        subjectId = getArguments().getString("subjectId");
        resourceType = getArguments().getInt("resourceType", 8);
        XueDuanId = getArguments().getString("currentXueDuanId");
        TagId = getArguments().getString("currentTagId");
        // The result title follows resourceType: 1 gets the micro-lecture title, and any other
        // value, including the default 8, gets the document title.
        if (resourceType == 1) {
            tv_zuoye_name.setText("最新微课");
        } else {
            tv_zuoye_name.setText("最新文档");
        }
        adapter = new ZiYuan5_0_5WeiKeWenDangSchoolAdapter(getActivity(), resourceType);
        // The school adapter gets the stage and grade ids. setXueDuanTag pushes new values to it
        // later.
        adapter.setXueDuanIdAndTagId(XueDuanId, TagId);
        rv_school.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_school.setHasFixedSize(true);//设置固定大小，提高性能
        rv_school.setNestedScrollingEnabled(false);//禁止嵌套滚动
        rv_school.setAdapter(adapter);
        adapter1 = new ZiYuan5_0_5WeiKeWenDangChildAdapter(getActivity(), resourceType);
        rv_zuixin_weike.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_zuixin_weike.setHasFixedSize(true);//设置固定大小，提高性能
        rv_zuixin_weike.setNestedScrollingEnabled(false);//禁止嵌套滚动
        rv_zuixin_weike.setAdapter(adapter1);
        //禁止自动加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh and autoRefresh both land here. getData ends the refresh animation in
        // both of its callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        vp_school.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // The guard loads an image only when the position exists in the current ad list.
                // Otherwise the item keeps whatever it already shows.
                if (schoolAdList.size() > position) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_4_3);
                    Glide.with(getActivity()).
                            load(schoolAdList.get(position).getPicturePath()).
                            apply(options).
                            into(itemView);
                }
            }
        });
        vp_school.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The banner position maps directly to schoolAdList because setBanner builds the
                // banner data in list order.
                ZiYuanAdvertise ad = schoolAdList.get(position);
                AdvertiseClickUtil.clickAdvertise(getActivity(), ad);
            }
        });
        vp_zuixin.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                if (terraceAdList.size() > position) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_4_3);
                    Glide.with(getActivity()).
                            load(terraceAdList.get(position).getPicturePath()).
                            apply(options).
                            into(itemView);
                }
            }
        });
        vp_zuixin.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                ZiYuanAdvertise ad = terraceAdList.get(position);
                AdvertiseClickUtil.clickAdvertise(getActivity(), ad);
            }
        });
    }

    /**
     * 按当前的阶段、年级、科目和教材条件查询资源群组
     */
    public void getData() {
        // Each inner pair is a request parameter name and its value. The four textbook filters
        // stay "" until setParams supplies them.
        String[][] values = {
                {"resourceType", String.valueOf(resourceType)},           //资源类型
                {"teaItemCode", subjectId},          //科目id
                {"tagId", TagId},                   //年级id
                {"education", XueDuanId},                      //阶段id
                {"teachIngVersion", teachIngVersion},                       //教材版本群组
                {"teachIng", teachIng},                //教材群组
                {"chapter", chapter},                    //单元
                {"node", node},                    //知识点
        };
        BaseClient.get(getActivity(), Gloable.listResourceGroupJson, values, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // After unbind clears the views, refreshLayout is null, so a response arriving
                // after the view is destroyed is ignored. In that case the progress indicator is
                // not dismissed either.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    dismissIndeterminateProgress();
                    try {
                        JSONObject jo = new JSONObject(baseBean.getData());
                        JSONArray jsonArray_rows = jo.getJSONArray("rows");
                        // Only a response with exactly two groups is applied. Any other count
                        // finishes the refresh but leaves both sections and banners showing the
                        // previous data.
                        if (jsonArray_rows.length() == 2) {
                            JSONObject jo1 = jsonArray_rows.getJSONObject(0);    //第一个群组，校级推荐
                            JSONObject jo2 = jsonArray_rows.getJSONObject(1);    //第二个群组，平台推荐
                            JSONArray jsonArray1 = jo1.getJSONArray("rows");          //第一个群组中的resource集合
                            JSONArray jsonArray2 = jo2.getJSONArray("rows");          //第二个群组中的resource集合
                            JSONArray jsonArray3 = jo1.getJSONArray("adList");          //第一个群组中的广告集合
                            JSONArray jsonArray4 = jo2.getJSONArray("adList");          //第二个群组中的广告集合
                            // The banners are updated before the resource lists are parsed. A JSON
                            // error in a later step therefore leaves the new banners in place
                            // alongside the old lists.
                            setBanner(jsonArray3, jsonArray4);
                            schoolZiYuanList = J.getListEntity(jsonArray1.toString(), ZiYuan.class);
                            terraceZiYuanList = J.getListEntity(jsonArray2.toString(), ZiYuan.class);
                            // The school list is set even when it is empty, so results from the
                            // previous query do not stay on screen.
                            adapter.setData(schoolZiYuanList);
                            // Only the first platform group is shown. For example, if it holds 3
                            // rows, adapter1 gets those 3 and the section appears; with 0 rows the
                            // section is hidden.
                            if (terraceZiYuanList.size() > 0) {
                                if (terraceZiYuanList.get(0).getRows().size() == 0) {
                                    ll_zuixin_container.setVisibility(View.GONE);
                                } else {
                                    adapter1.setData(terraceZiYuanList.get(0).getRows());
                                    ll_zuixin_container.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty platform list also hides vp_zuixin, which overrides the
                                // visibility setBanner just gave it, even when platform ads exist.
                                vp_zuixin.setVisibility(View.GONE);
                                ll_zuixin_container.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.log("解析JSON出错");
                    }

                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    dismissIndeterminateProgress();
                }
                // The failure toast is shown even when the view is already gone.
                T.show("查询资源列表失败");
            }
        });

    }

    /**
     * 设置阶段和年级，然后搜索对应的资源
     */
    public void setXueDuanTag(String xueDuanID, String TagId, int currentGradeDataIndex) {
        this.XueDuanId = xueDuanID;
        this.TagId = TagId;
        this.currentGradeDataIndex = currentGradeDataIndex;
        adapter.setXueDuanIdAndTagId(xueDuanID, TagId);
        T.log("监听到了setXueDuanTag~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~resourceType:" + resourceType);
        if (isVisible) {        //只有当前可见时才刷新
            T.log("监听到了setXueDuanTag isVisible~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "resourceType:" + resourceType);
            // autoRefresh starts the refresh animation and calls the listener registered in
            // initViewsAndEvents, which runs getData.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 设置校级和平台推荐的轮播广告，没有广告时隐藏对应轮播
     */
    private void setBanner(JSONArray schoolAd, JSONArray terraceAd) {
        if (schoolAd.length() > 0) {
            vp_school.setVisibility(View.VISIBLE);
            schoolAdList = J.getListEntity(schoolAd.toString(), ZiYuanAdvertise.class);
            List<String> imgUrls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (ZiYuanAdvertise ad : schoolAdList) {
                titles.add(ad.getAdName());
                imgUrls.add(ad.getPicturePath());
            }
            vp_school.setData(imgUrls, titles);
        } else {
            vp_school.setVisibility(View.GONE);
        }
        if (terraceAd.length() > 0) {
            vp_zuixin.setVisibility(View.VISIBLE);
            terraceAdList = J.getListEntity(terraceAd.toString(), ZiYuanAdvertise.class);
            List<String> imgUrls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (ZiYuanAdvertise ad : terraceAdList) {
                titles.add(ad.getAdName());
                imgUrls.add(ad.getPicturePath());
            }
            vp_zuixin.setData(imgUrls, titles);
        } else {
            vp_zuixin.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_more_weike)
    void tv_more_weike() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * This needs the bound view, because refreshLayout is null before bind and after unbind.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * 设置界面所需参数
     */
    public void setParams(String subjectId, String teachIngVersion, String teachIng, String chapter, String node) {
        this.subjectId = subjectId;
        this.teachIngVersion = teachIngVersion;
        this.teachIng = teachIng;
        this.chapter = chapter;
        this.node = node;
    }


}
