/*
 * Shows a single-column list of resources loaded page by page from the URL set through
 * setResourceUrl. It follows the same setter-before-view, saved-state and paging flow as the grid
 * fragment, with fileType "1" and 15 items per page. Here a successful response changes the list
 * only when its code is "200". The first load is delayed 500 ms after init, and add and
 * public-resource events reload page 1 after 1000 ms; the public-resource event does so only when
 * UserManager.userType is "0".
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.WenDangFragment02Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.AddWenZhangEvent;
import com.hyphenate.homeland_education.eventbusbean.GongKaiResourceEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint suppression covers the liveId constructor; a recreated instance gets liveId back from
 * the saved bundle.
 */
@SuppressLint("ValidFragment")
public class WenDangFragment02Lv3 extends Fragment {

    WenDangFragment02Adapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    LoadingDialog loadingDialog;
    String resourceUrl = "";
    boolean isCanRemove = false;
    boolean isCheckMode;
    /**
     * Passed to the adapter in init; unlike the other settings, it is not written to the saved
     * state.
     */
    boolean isShowWeiDu = true;
    String catalogueId;
    String studentId;

    int page = 1;
    /**
     * Fifteen items per load-more page.
     */
    int rows = 15;
    /**
     * Sent as the resourceType parameter; nothing in this class changes it from 0.
     */
    int resourceType = 0;
    String fileType = "1";
    int liveId;

    /**
     * Holds only the page from the latest successful "200" response.
     */
    List<ResourceBean> resourceBeans;

    public WenDangFragment02Lv3() {
    }

    public WenDangFragment02Lv3(int liveId) {
        this.liveId = liveId;
    }

    /**
     * Reads the adapter, so it is valid only after onCreateView has run init.
     */
    public List<ResourceBean> getFragmentData() {
        return adapter.getData();
    }

    /**
     * page and the loaded items are not saved, so a recreated fragment starts again from page 1.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("liveId", liveId);
        outState.putString("resourceUrl", resourceUrl);
        outState.putBoolean("isCheckMode", isCheckMode);
        outState.putBoolean("isCanRemove", isCanRemove);
        outState.putString("catalogueId", catalogueId);
        outState.putString("studentId", studentId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored before init, which builds the adapter from these fields.
        if (savedInstanceState != null) {
            T.log("WenDangFragment01Lv3 onCreateView savedInstanceState!=null");
            liveId = savedInstanceState.getInt("liveId");
            resourceUrl = savedInstanceState.getString("resourceUrl");
            isCheckMode = savedInstanceState.getBoolean("isCheckMode");
            isCanRemove = savedInstanceState.getBoolean("isCanRemove");
            catalogueId = savedInstanceState.getString("catalogueId");
            studentId = savedInstanceState.getString("studentId");
        }
        View view = inflater.inflate(R.layout.wendang_fragment02_lv3, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Each view creation builds a fresh adapter and schedules a first-page load.
     */
    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new WenDangFragment02Adapter(getActivity(), isCheckMode, isCanRemove, liveId);
        adapter.setCatalogueId(catalogueId);
        adapter.setStudentId(studentId);
        // The adapter reads this flag only here, so setIsShowWeiDu must be called before the view
        // is created.
        adapter.setIsShowWeiDu(isShowWeiDu);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                i_t_selectResourceList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A failure, or a response other than "200", lowers page again, for example from 4
                // back to 3.
                page++;
                i_t_selectResourceList(true);
            }
        });
        loadingDialog.show();
        // The first request goes out 500 ms after init while the dialog is already showing, and
        // the dialog closes in either callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                i_t_selectResourceList(false);
            }
        }, 500);
    }

    //设置资料来源
    public void setResourceUrl(String resourceUrl, boolean isCheckMode) {
        this.resourceUrl = resourceUrl;
        this.isCheckMode = isCheckMode;
    }

    public void setRemoveFromPushMode(boolean removeFromPushMode) {
        isCanRemove = removeFromPushMode;
    }

    /**
     * Only stored; it has no effect after init has run.
     */
    public void setIsShowWeiDu(boolean isShowWeiDu) {
        this.isShowWeiDu = isShowWeiDu;
    }

    /**
     * For example, 0 gives "" and 7 gives "7".
     */
    public void setCatalogueId(int catalogueId) {
        if (catalogueId == 0) {
            this.catalogueId = "";
        } else {
            this.catalogueId = catalogueId + "";
        }
    }

    /**
     * Gives the same 0-to-"" mapping; the result goes out as both userId and stuId.
     */
    public void setStudentId(int studentId) {
        if (studentId == 0) {
            this.studentId = "";
        } else {
            this.studentId = studentId + "";
        }
    }

    /**
     * Reloads page 1 at once, without the 500 ms delay, and needs the view to exist.
     */
    public void refresh() {
        page = 1;
        i_t_selectResourceList(false);
    }

    private void i_t_selectResourceList(boolean isLoadMore) {
        // The parameters match the grid fragment's except that resourceType comes from the field
        // and fileType is "1".
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)},
                {"fileType", fileType},
                {"shopId", "0"},
                {"catalogueId", catalogueId},
                {"resType", "0"},
                {"userId", studentId},
                {"stuId", studentId},
                {"resourceId", liveId == 0 ? "" : liveId + ""}
        };
        BaseClient.get(getActivity(), resourceUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
                // Unlike the failure path, this guards against a null dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Only code "200" changes the list. Any other code leaves the list unchanged and, as
                // a failure does, ends both indicators and steps a load-more's page back.
                if (resultBean.getCode().equals("200")) {
                    resourceBeans = J.getListEntity(resultBean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        adapter.addData(resourceBeans);
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter.setData(resourceBeans);
                        refreshLayout.finishRefresh();
                        // Only a replace updates the empty view; an appended empty page leaves the
                        // list as it is.
                        if (resourceBeans.size() == 0) {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            ll_empty_view.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (isLoadMore) {
                        page--;
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCacheSuccess(String result) {

            }

            // A failed load-more steps the page back. Both indicators are finished.
            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询文档失败");
                loadingDialog.dismiss();
                if (isLoadMore) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddWenZhangEvent(AddWenZhangEvent event) {
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                i_t_selectResourceList(false);
            }
        }, 1000);
    }

    @Subscribe
    public void onGongKaiResourceEvent(GongKaiResourceEvent event) {
        // For any userType other than "0", this event is ignored.
        if (UserManager.userType.equals("0")) {
            page = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    i_t_selectResourceList(false);
                }
            }, 1000);
        }
    }
}
