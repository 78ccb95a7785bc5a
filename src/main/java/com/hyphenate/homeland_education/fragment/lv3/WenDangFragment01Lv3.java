/*
 * Shows a four-column grid of resources loaded page by page from the URL set through
 * setResourceUrl, and opens ImagePagerActivity when an item is tapped. The host calls the setters
 * before the view exists, because init reads liveId, isCheckMode, isCanRemove, catalogueId and
 * studentId once to build the adapter and the request. Those values go into the saved state and
 * are read back in onCreateView. Pull-to-refresh, load-more, refresh() and a DeleteWenDangLv3Event
 * all go through i_t_selectResourceList, which sends the shared page counter and then replaces or
 * appends the adapter data.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.WenDangFragment01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.DeleteWenDangLv3Event;
import com.hyphenate.homeland_education.ui.ImagePagerActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint suppression covers the liveId constructor; a recreated instance is built without it and
 * gets liveId back from the saved bundle.
 */
@SuppressLint("ValidFragment")
public class WenDangFragment01Lv3 extends Fragment {

    /**
     * Created in init, so getFragmentData and refresh may only be called once the view has been
     * created.
     */
    WenDangFragment01Adapter adapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    GridLayoutManager mGridLayoutManager;
    LoadingDialog loadingDialog;
    /**
     * Sent as the request URL; it stays empty until setResourceUrl runs.
     */
    String resourceUrl = "";
    /**
     * These two flags reach the adapter only through its constructor, so changing them after init
     * does not affect the current adapter.
     */
    boolean isCheckMode;
    boolean isCanRemove = false;
    /**
     * Sent as the catalogueId parameter; setCatalogueId stores "" for 0 and the digits otherwise.
     */
    String catalogueId;
    String studentId;

    /**
     * One-based page shared by refresh and load-more; refresh resets it to 1 and load-more raises
     * it before the request.
     */
    int page = 1;
    /**
     * Twenty-eight items fill seven rows of the four-column grid.
     */
    int rows = 28;
    String fileType = "2";
    /**
     * Zero means no live id and is sent as an empty resourceId.
     */
    int liveId;

    /**
     * Holds only the page from the latest successful response, not the whole list.
     */
    List<ResourceBean> resourceBeanList;

    public WenDangFragment01Lv3() {
    }

    public WenDangFragment01Lv3(int liveId) {
        this.liveId = liveId;
    }

    /**
     * page and the loaded items are not saved, so a recreated fragment loads again from page 1.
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

    /**
     * Returns everything the adapter currently holds, across all loaded pages.
     */
    public List<ResourceBean> getFragmentData() {
        return adapter.getData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T.log("WenDangFragment01Lv3 onCreateView");
        // Restored before init, which reads these fields.
        if (savedInstanceState != null) {
            T.log("WenDangFragment01Lv3 onCreateView savedInstanceState!=null");
            liveId = savedInstanceState.getInt("liveId");
            resourceUrl = savedInstanceState.getString("resourceUrl");
            isCheckMode = savedInstanceState.getBoolean("isCheckMode");
            isCanRemove = savedInstanceState.getBoolean("isCanRemove");
            catalogueId = savedInstanceState.getString("catalogueId");
            studentId = savedInstanceState.getString("studentId");
        }
        View view = inflater.inflate(R.layout.wendang_fragment01_lv3, container, false);
        // Binding has to come before init, which uses recyclerview, refreshLayout and, in the
        // callbacks, ll_empty_view.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            T.log("WenDangFragment01Lv3 onActivityCreated savedInstanceState==null");
        } else {
            int liveId = savedInstanceState.getInt("liveId");
            T.log("WenDangFragment01Lv3 onActivityCreated liveId:" + liveId);
        }
    }

    /**
     * Runs on every view creation, so each new view gets a fresh adapter and listeners and starts
     * a first-page load.
     */
    private void init() {
        // Registered on the first view creation and paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingDialog = new LoadingDialog(getActivity());
        // The adapter takes its check, remove and liveId settings here, once.
        adapter = new WenDangFragment01Adapter(getActivity(), isCheckMode, isCanRemove, liveId);
        adapter.setCatalogueId(catalogueId);
        adapter.setStudentId(studentId);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerview.setLayoutManager(mGridLayoutManager);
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
                // If the request fails, OnFailure lowers page again, for example from 3 back to 2,
                // so the next load-more asks for the same page.
                page++;
                i_t_selectResourceList(true);
            }
        });
        // The dialog is dismissed in both success and failure.
        loadingDialog.show();
        i_t_selectResourceList(false);

        adapter.setOnClickListener(new WenDangFragment01Adapter.OnClickListener() {
            @Override
            public void onClick(int position, List<ResourceBean> resourceBeans) {
                //如果catalogueId为空就取所点资源的catalogueId
                String resCatalogueId = catalogueId;
                if (TextUtils.isEmpty(catalogueId)) {
                    // This local int shadows the field only inside this block. The clicked item's
                    // catalogue goes only to the intent below; the field, which the list requests
                    // send, stays empty.
                    int catalogueId = resourceBeans.get(position).getCatalogueId();
                    // When the clicked item has catalogue 0, the intent gets "0", while
                    // setCatalogueId turns 0 into "".
                    if (catalogueId == 0) {
                        resCatalogueId = "0";
                    } else {
                        resCatalogueId = catalogueId + "";
                    }
                }
                Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                intent.putExtra("image_index", position);
                intent.putExtra("liveId", liveId);
                intent.putExtra("catalogueId", resCatalogueId);
                Bundle bundle = new Bundle();
                // The cast works only if the adapter's list is Serializable; otherwise it throws
                // ClassCastException.
                bundle.putSerializable("resourceBeans", (Serializable) resourceBeans);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //设置资料来源
    public void setResourceUrl(String resourceUrl, boolean isCheckMode) {
        // Only stores the values; they take effect at the next init or request.
        this.resourceUrl = resourceUrl;
        this.isCheckMode = isCheckMode;
    }

    public void setRemoveFromPushMode(boolean removeFromPushMode) {
        this.isCanRemove = removeFromPushMode;
    }

    /**
     * For example, 0 gives "" and 12 gives "12".
     */
    public void setCatalogueId(int catalogueId) {
        if (catalogueId == 0) {
            this.catalogueId = "";
        } else {
            this.catalogueId = catalogueId + "";
        }
    }

    /**
     * Gives the same 0-to-"" mapping as setCatalogueId; the result goes out as both userId and
     * stuId.
     */
    public void setStudentId(int studentId) {
        if (studentId == 0) {
            this.studentId = "";
        } else {
            this.studentId = studentId + "";
        }
    }

    /**
     * Reloads page 1 and replaces the list; it needs init to have run.
     */
    public void refresh() {
        page = 1;
        i_t_selectResourceList(false);
    }

    /**
     * isLoadMore chooses between appending a page and replacing the list. Only a replace updates
     * the empty view, so an empty later page leaves the grid visible.
     */
    private void i_t_selectResourceList(boolean isLoadMore) {
        // resourceType, shopId and resType are fixed at "0", and fileType is "2" for this grid.
        String[][] params = new String[][]{
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(0)},
                {"fileType", fileType},
                {"shopId", "0"},
                {"catalogueId", catalogueId},
                {"resourceId", liveId == 0 ? "" : liveId + ""},
                {"resType", "0"},
                {"userId", studentId},
                {"stuId", studentId}
        };
        BaseClient.get(getActivity(), resourceUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
                // Dismissed on every success, even for a refresh where the dialog was never shown.
                loadingDialog.dismiss();
                resourceBeanList = J.getListEntity(resultBean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    refreshLayout.finishLoadMore();
                } else {
                    adapter.setData(resourceBeanList);
                    refreshLayout.finishRefresh();
                    // An empty first page shows ll_empty_view in place of the grid; any items show
                    // the grid again.
                    if (resourceBeanList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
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
        // Ends the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteWenDangLv3Event(DeleteWenDangLv3Event event) {
        page = 1;
        i_t_selectResourceList(false);
    }
}
