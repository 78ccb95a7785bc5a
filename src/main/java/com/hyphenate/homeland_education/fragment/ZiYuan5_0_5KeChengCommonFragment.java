/*
 * Shows one subject's course page: a list and banner taken from the first group of a reply, and a
 * second list and banner taken from the second group, both filled by one request.
 * initViewsAndEvents reads the arguments from newInstance and sets up both lists, both banners and
 * pull-to-refresh. getData then fetches the page, and its success handler fills the banners
 * through setBanner and the lists through the two adapters. Loading starts the first time the page
 * is shown; after that, isRefreshed decides whether showing it again reloads. The parent calls
 * setXueDuanTag to change the filter ids, which either refreshes at once or marks the data stale.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KeChengChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.bean.ZiYuanKecheng;
import com.hyphenate.homeland_education.ui.MorePlatFormKechengActivity;
import com.hyphenate.homeland_education.util.AdvertiseClickUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiYuan5_0_5KeChengCommonFragment extends BaseLazyFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_zuixin_container)
    LinearLayout ll_zuixin_container;
    @Bind(R.id.rv_zuixin_kecheng)
    RecyclerView rv_zuixin_kecheng;
    @Bind(R.id.vp)
    BGABanner vp_school;
    @Bind(R.id.vp_zuixin)
    BGABanner vp_zuixin;

    /**
     * Opens the more-courses screen with the current XueDuanId and TagId, as last set by
     * initViewsAndEvents or setXueDuanTag.
     */
    @OnClick(R.id.tv_more_kecheng)
    void tv_more_kecheng() {
        Intent intent = new Intent(getActivity(), MorePlatFormKechengActivity.class);
        intent.putExtra("XueDuanId", XueDuanId);
        intent.putExtra("TagId", TagId);
        startActivity(intent);
    }


    /**
     * Both start empty and are replaced from the arguments in initViewsAndEvents, then later by
     * setXueDuanTag. getData sends them as teachMaterId and tagId.
     */
    String XueDuanId = "";
    String TagId = "";

    /**
     * adapter fills the upper list from the first group's rows; adapter1 fills the lower list from
     * the second group's rows.
     */
    ZiYuan5_0_5KeChengChildAdapter adapter;
    ZiYuan5_0_5KeChengChildAdapter adapter1;

    List<ZiYuanKecheng> schoolZiYuanList;
    List<ZiYuanKecheng> terraceZiYuanList;
    /**
     * These stay null until a successful reply carries ads. The banner adapters and click
     * delegates index into them.
     */
    List<ZiYuanAdvertise> schoolAdList;
    List<ZiYuanAdvertise> terraceAdList;

    int position;

    int resourceType;
    String subjectId;


    /**
     * The keys here must match those read in initViewsAndEvents, for example currentXueDuanId and
     * currentTagId. The parent passes its own current ids, so a new page starts with the same
     * filter.
     */
    public static ZiYuan5_0_5KeChengCommonFragment newInstance(int position, String subject, int resourceType, String XueDuanId, String TagId) {
        ZiYuan5_0_5KeChengCommonFragment fragment = new ZiYuan5_0_5KeChengCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("resourceType", resourceType);
        bundle.putString("subjectId", subject);
        bundle.putString("currentXueDuanId", XueDuanId);
        bundle.putString("currentTagId", TagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mirrors the visibility hint, so setXueDuanTag can choose between refreshing at once and
     * deferring.
     */
    boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ziyuan_5_0_5_kecheng_common_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * On the first showing, the progress indicator covers the initial load. Later showings go
     * through pull-to-refresh instead.
     */
    @Override
    protected void onFirstUserVisible() {
        showIndeterminateProgress();
        getData();
    }

    /**
     * Later showings refresh only when no reply has arrived yet or setXueDuanTag marked the data
     * stale. autoRefresh ends in the refresh listener, which calls getData.
     */
    @Override
    protected void onUserVisible() {
        if (!isRefreshed) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        position = getArguments().getInt("position");
        subjectId = getArguments().getString("subjectId");
        // resourceType falls back to 8 when the key is missing, but newInstance always sets it.
        resourceType = getArguments().getInt("resourceType", 8);
        XueDuanId = getArguments().getString("currentXueDuanId");
        TagId = getArguments().getString("currentTagId");

        //学校资源列表
        adapter = new ZiYuan5_0_5KeChengChildAdapter(getActivity());
        // The adapter gets the ids here, and again from setXueDuanTag.
        adapter.setXueDuanIdAndTagId(XueDuanId, TagId);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off on both lists, so neither scrolls on its own inside its
        // parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

        // Only pull-down is used, and every refresh reloads both lists together.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        //最新课程列表
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        rv_zuixin_kecheng.setLayoutManager(manager1);
        rv_zuixin_kecheng.setHasFixedSize(true);
        rv_zuixin_kecheng.setNestedScrollingEnabled(false);
        adapter1 = new ZiYuan5_0_5KeChengChildAdapter(getActivity());
        rv_zuixin_kecheng.setAdapter(adapter1);

        vp_school.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // The size check skips any position beyond the list that setBanner parsed, so that
                // item view is left untouched.
                if (schoolAdList.size() > position) {
                    RequestOptions options1 = new RequestOptions();
                    options1.placeholder(R.drawable.placeholder_4_3);
                    Glide.with(getActivity())
                            .load(schoolAdList.get(position).getPicturePath())
                            .apply(options1)
                            .into((ImageView) itemView);
                }
            }
        });
        vp_school.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // position comes from the banner, which setBanner filled with one picture per
                // entry of schoolAdList.
                ZiYuanAdvertise advertise = schoolAdList.get(position);
                AdvertiseClickUtil.clickAdvertise(getActivity(), advertise);
            }
        });

        vp_zuixin.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                if (terraceAdList.size() > position) {
                    RequestOptions options1 = new RequestOptions();
                    options1.placeholder(R.drawable.placeholder_4_3);
                    Glide.with(getActivity())
                            .load(terraceAdList.get(position).getPicturePath())
                            .apply(options1)
                            .into((ImageView) itemView);
                }
            }
        });
        vp_zuixin.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                ZiYuanAdvertise advertise = terraceAdList.get(position);
                AdvertiseClickUtil.clickAdvertise(getActivity(), advertise);
            }
        });
    }

    private void getData() {
        // Four query pairs: the resource type, the two filter ids, and subjectId sent as
        // knowPointId.
        String[][] params = {{"resourceType", String.valueOf(resourceType)}
                , {"teachMaterId", XueDuanId}
                , {"tagId", TagId}
                , {"knowPointId", subjectId}};
        T.log("resourceType:" + resourceType + " teachMaterId:" + XueDuanId + " tagId:" + TagId + " knowPointId:" + subjectId);
        BaseClient.get(getActivity(), Gloable.listLiveJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A null refreshLayout means the views were unbound before the reply came, so the
                // reply is ignored.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    // isRefreshed is set as soon as a reply arrives and before parsing, so a reply
                    // that fails to parse still counts as loaded.
                    isRefreshed = true;
                    dismissIndeterminateProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(bean.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        // The reply must hold exactly two groups: index 0 feeds the upper list and
                        // banner, and index 1 feeds the lower list and banner. With one or three
                        // groups nothing on screen changes, although the refresh has already been
                        // ended.
                        if (jsonArray.length() == 2) {
                            JSONObject schoolObject = jsonArray.getJSONObject(0);
                            JSONObject terraceObject = jsonArray.getJSONObject(1);
                            // A missing rows or adList key throws JSONException. That stops the
                            // update partway, and the error is only logged.
                            JSONArray schoolArraySouJiaJia = schoolObject.getJSONArray("rows");
                            JSONArray terraceArraySouJiaJia = terraceObject.getJSONArray("rows");
                            JSONArray schoolAdArray = schoolObject.getJSONArray("adList");
                            JSONArray terraceAdArray = terraceObject.getJSONArray("adList");
                            setBanner(schoolAdArray, terraceAdArray);
                            schoolZiYuanList = J.getListEntity(schoolArraySouJiaJia.toString(), ZiYuanKecheng.class);
                            terraceZiYuanList = J.getListEntity(terraceArraySouJiaJia.toString(), ZiYuanKecheng.class);
                            // The upper list is always replaced, even with an empty list, while
                            // the lower block is hidden when it would be empty.
                            adapter.setData(schoolZiYuanList);

                            // Example: when the second group's rows are [], adapter1 keeps its old
                            // data and the whole container is hidden. One or more rows replace
                            // that data and show the container.
                            if (terraceZiYuanList.size() > 0) {
                                adapter1.setData(terraceZiYuanList);
                                ll_zuixin_container.setVisibility(View.VISIBLE);
                            } else {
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
            public void OnFailure(Response<String> bean) {
                // On failure the refresh and progress end and a message is shown through T.show.
                // The lists already on screen stay as they are.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                dismissIndeterminateProgress();
                T.show("查询资源列表失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * Must only be called after initViewsAndEvents has created adapter and bound refreshLayout.
     * The adapter gets the new ids at once. The page reloads now if it is visible; otherwise
     * isRefreshed becomes false and onUserVisible reloads it on the next showing.
     */
    public void setXueDuanTag(String XueDuanId, String TagId, int currentGradeDataIndex) {
        this.XueDuanId = XueDuanId;
        this.TagId = TagId;
        this.currentGradeDataIndex = currentGradeDataIndex;
        adapter.setXueDuanIdAndTagId(XueDuanId, TagId);
        if (isVisible) {
            refreshLayout.autoRefresh();
        } else {
            isRefreshed = false;
        }
    }

    int currentGradeDataIndex;

    /**
     * Each banner is shown only when its array has ads, and it is fed parallel picture and name
     * lists built from the parsed entries. The parameter terraceAdList hides the field of the same
     * name, hence this.terraceAdList below. With an empty array the banner is hidden and the
     * matching field keeps its earlier list.
     */
    private void setBanner(JSONArray schoolAdArray, JSONArray terraceAdList) {
        if (schoolAdArray.length() > 0) {
            vp_school.setVisibility(View.VISIBLE);
            schoolAdList = J.getListEntity(schoolAdArray.toString(), ZiYuanAdvertise.class);
            List<String> imageList = new ArrayList<>();
            List<String> imageTitle = new ArrayList<>();
            for (ZiYuanAdvertise ad : schoolAdList) {
                imageTitle.add(ad.getAdName());
                imageList.add(ad.getPicturePath());
            }
            vp_school.setData(imageList, imageTitle);
        } else {
            vp_school.setVisibility(View.GONE);
        }


        if (terraceAdList.length() > 0) {
            vp_zuixin.setVisibility(View.VISIBLE);
            this.terraceAdList = J.getListEntity(terraceAdList.toString(), ZiYuanAdvertise.class);
            List<String> imageList = new ArrayList<>();
            List<String> imageTitle = new ArrayList<>();
            for (ZiYuanAdvertise ad : this.terraceAdList) {
                imageTitle.add(ad.getAdName());
                imageList.add(ad.getPicturePath());
            }
            vp_zuixin.setData(imageList, imageTitle);
        } else {
            vp_zuixin.setVisibility(View.GONE);
        }
    }

    /**
     * Stays false until a reply arrives, and setXueDuanTag resets it while the page is hidden so
     * the next showing reloads.
     */
    boolean isRefreshed = false;

    /**
     * Cancels OkGo requests tagged with this fragment, so their callbacks do not run after the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }
}
