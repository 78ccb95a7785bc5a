/*
 * Shows a paged, pull-to-refresh list, with dividers between rows, of resources bought for the
 * student held in UserManager's TEMP_STU_ID, fetched from listChildBoughtResourceJson with
 * resourceType 0. onCreateView binds the views and calls initData, which sets up the list,
 * decoration and listener and starts the first request. The page field is shared between the
 * listener, which resets or advances it, and the failure callback, which steps it back after a
 * failed load-more. Refresh responses replace the adapter data and toggle the empty view, while
 * load-more responses append. onDestroyView cancels requests tagged with the fragment and unbinds
 * the views.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * 孩子已购买的文档列表
 */
public class MyChildBuyWenDangFragment extends Fragment {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Only the most recent page parsed; the adapter holds the full displayed list.
     */
    List<ResourceBean> resourceBeanList;
    XueTangDocuTAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * 1-based page of the latest request; for example, two load-mores after the first load make it
     * 3.
     */
    int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mychildbuy_doc_activity, container, false);
        // Must run before initData, which dereferences mRecyclerView.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }
    protected void initData() {
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new XueTangDocuTAdapter(getActivity(),false);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        // First-only means each item scales in once and not again when scrolled back into view.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 with false makes the response replace the list instead of appending.
                page = 1;
                getMyChildData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented ahead of the request so it fetches the next page; OnFailure
                // decrements it if that request fails.
                page++;
                getMyChildData(true);
            }
        });
        mRecyclerView.setAdapter(animationAdapter);
        // Draws custom_divider between rows at size 10.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.custom_divider)
                .size(10)
                .build();
        mRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // The dialog covers only the initial load; the callbacks dismiss it.
        loadingDialog.show();
        getMyChildData(false);
    }
    public void getMyChildData(final boolean isLoaMore) {
        // page is read when the request is built, so it reflects the listener's latest change.
        String [][]params = new String[][]{
                {"page",String.valueOf(page)},
                {"resourceType","0"},
                {"stuId",String.valueOf(UserManager.getInstance().TEMP_STU_ID)}
        };
        BaseClient.get(getActivity(), Gloable.listChildBoughtResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                // Unbinding in onDestroyView nulls the views, so a late response stops here after
                // closing the dialog.
                if(mRecyclerView == null)
                    return;
                resourceBeanList = J.getListEntity(bean.getData(),ResourceBean.class);
                if(isLoaMore){
                    adapter.addData(resourceBeanList);
                    mRecyclerView.loadMoreComplete();
                    // An empty page only shows a notice and leaves page advanced; the empty view
                    // is handled on the replace path below.
                    if(resourceBeanList.size() == 0)
                        T.show("没有更多数据了");
                    return;
                }
                // Replaces everything shown, then swaps in the empty view when the page is empty.
                adapter.setData(resourceBeanList);
                mRecyclerView.refreshComplete();
                if(resourceBeanList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Rolls back onLoadMore's increment so a retry asks for the same page; it is done
                // before the null check, so it happens even after unbind.
                if(isLoaMore)
                    page--;
                loadingDialog.dismiss();
                if(mRecyclerView == null)
                    return;
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                T.show("获取文档列表失败");
            }

            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
