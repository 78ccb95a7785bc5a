/*
 * Shows a paged list of document resources fetched from resourceUrl, where pull-to-refresh reloads
 * page 1 and load-more appends the next page. Callers configure it through the constructor and
 * setters before its view is created, because init copies the display flags and ids into a new
 * adapter at that point. Every load goes through i_t_selectResourceList, which replaces or appends
 * adapter data and, after a refresh, switches between the list and the empty view. An EventBus
 * event triggers a delayed reload, and most configuration fields are saved and restored across
 * recreation.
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
import com.hyphenate.homeland_education.adapter.lv3.WenDangFragment03Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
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

@SuppressLint("ValidFragment")
public class WenDangFragment03Lv3 extends Fragment {
    /**
     * Holds the page parsed from the last successful response; after a load-more it has only that
     * page, not the whole list.
     */
    List<ResourceBean> resourceBeans;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;


    LoadingDialog loadingDialog;
    WenDangFragment03Adapter adapter;

    String resourceUrl = "";
    boolean isCheckMode;
    boolean isCanRemove = false;
    String catalogueId;
    String studentId;
    /**
     * Not written to the saved state, so after recreation it falls back to true.
     */
    boolean isShowWeiDu = true;

    /**
     * Page to request next, starting at 1; rows is the page size sent with every request.
     */
    int page = 1;
    int rows = 15;
    int resourceType = 0;
    String fileType = "0";

    int liveId;//直播id，作为内存重新创建时恢复数据的依据

    /**
     * Reads from the adapter, which is created in init, so calling this before the view exists
     * throws NullPointerException.
     */
    public List<ResourceBean> getFragmentData() {
        return adapter.getData();
    }

    public WenDangFragment03Lv3(int liveId) {

        this.liveId = liveId;
    }

    /**
     * Used when the framework re-instantiates the fragment; liveId then comes back from the saved
     * state in onCreateView.
     */
    public WenDangFragment03Lv3() {
    }

    /**
     * 用来内存重启后恢复数据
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
        // Saved values override whatever the setters or constructor supplied, and they must be
        // restored before init hands them to the adapter.
        if (savedInstanceState != null) {//说明内存被回收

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


    private void init() {
        // Registered on the first view creation and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingDialog = new LoadingDialog(getActivity());
        // isCheckMode, isCanRemove, liveId, catalogueId, studentId and isShowWeiDu are copied into
        // the adapter here, so setter calls made after the view exists don't reach it.
        adapter = new WenDangFragment03Adapter(getActivity(), isCheckMode, isCanRemove, liveId);

        adapter.setCatalogueId(catalogueId);
        adapter.setStudentId(studentId);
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
                // The page is advanced before the request, and a failed load-more moves it back: 2
                // becomes 3, then returns to 2.
                page++;
                i_t_selectResourceList(true);
            }
        });


        loadingDialog.show();
        // The first load runs 1000 ms after the dialog appears and counts as a refresh, so it
        // replaces the adapter data and sets the empty view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                i_t_selectResourceList(false);
            }
        }, 1000);
    }

    public void setResourceUrl(String resourceUrl, boolean checkMode) {
        this.resourceUrl = resourceUrl;
        isCheckMode = checkMode;
    }

    public void setRemoveFromPushMode(boolean canRemove) {
        isCanRemove = canRemove;
    }

    public void setIsShowWeiDu(boolean isShow) {
        isShowWeiDu = isShow;
    }

    /**
     * Zero maps to an empty string and any other id to its decimal text, so 7 becomes "7"; the
     * value is sent as catalogueId.
     */
    public void setCatalogueId(int id) {
        if (id == 0) {
            catalogueId = "";
        } else {
            catalogueId = "" + id;
        }
    }

    /**
     * Uses the same mapping as setCatalogueId; the result is sent as both userId and stuId.
     */
    public void setStudentId(int id) {
        if (id == 0) {
            studentId = "";
        } else {
            studentId = "" + id;
        }

    }

    /**
     * Restarts at page 1 without showing the loading dialog.
     */
    public void refresh() {
        page = 1;
        i_t_selectResourceList(false);
    }

    private void i_t_selectResourceList(boolean isLoadMore) {
        // resourceId carries liveId, with 0 sent as an empty string and 42 as "42"; catalogueId
        // and studentId are sent as currently stored, including null if their setters never ran
        // and no saved state restored them.
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(0)},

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
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                resourceBeans = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // Load-more appends the page and never touches the empty view, so an empty later
                // page leaves the list visible.
                if (isLoadMore) {
                    adapter.addData(resourceBeans);
                    refreshLayout.finishLoadMore();
                } else {
                    adapter.setData(resourceBeans);
                    refreshLayout.finishRefresh();

                    if (resourceBeans.size() == 0) {//如果没有数据则显示空布局
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询文档失败");
                loadingDialog.dismiss();
                // A failed load-more steps the page back. Both the load-more and the refresh
                // animation are ended.
                if (isLoadMore) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * 收到公开资源事件后，重新加载
     */
    @Subscribe
    public void onGongKaiResourceEvent(GongKaiResourceEvent event) {
        // The event reloads only when UserManager.userType is "0"; the page resets at once and the
        // request follows 1000 ms later.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
