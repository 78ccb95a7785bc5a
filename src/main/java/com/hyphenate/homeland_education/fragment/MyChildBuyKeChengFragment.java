/*
 * Shows a paged, pull-to-refresh list of resources bought for the student whose id UserManager
 * holds in TEMP_STU_ID, fetched from listChildBoughtResourceJson with resourceType 8. onCreateView
 * binds the views and calls initData, which sets up the list, registers the refresh and load-more
 * listener and sends the first request. The page field is shared: the listener resets or advances
 * it before each request, and the failure callback steps it back after a failed load-more. A
 * refresh response replaces the adapter data and toggles the empty view, while a load-more
 * response appends. onDestroyView cancels requests tagged with the fragment and unbinds the views.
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
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * 孩子已购买的课程列表
 */
public class MyChildBuyKeChengFragment extends Fragment {

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * Holds only the page most recently parsed, not the whole list on screen; the adapter keeps
     * the accumulated items.
     */
    List<ResourceBean> resourceBeanList;
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * 1-based number of the page last requested: the first load uses 1, and each load-more adds
     * one.
     */
    int page = 1;
    int rows = 15;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_buy_kecheng_activity, container, false);
        // Binding must come before initData, which dereferences mRecyclerView at once.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected void initData() {
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        // With first-only set, each item plays the scale-in animation once and not again when it
        // is recycled back into view.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and passing false makes the response replace the list rather
                // than append to it.
                page = 1;
                getMyKeChengInfo(false);
            }

            @Override
            public void onLoadMore() {
                // Advancing before the request makes it fetch the next page: after page 1, the
                // first load-more asks for page 2, and if that fails OnFailure puts page back to
                // 1.
                page++;
                getMyKeChengInfo(true);
            }
        });
        // The dialog covers only this first load; each callback dismisses it first.
        loadingDialog.show();
        mRecyclerView.setAdapter(animationAdapter);

        getMyKeChengInfo(false);
    }
    /**
     * 获取微课已购数据信息
     */
    private void getMyKeChengInfo(final boolean isLoadMore) {
        // Every value is sent as a string, and page is read at call time, so it carries the
        // listener's latest change.
        String[][] params = new String[][]{
                {"resourceType", "8"},
                {"page", String.valueOf(page)},
                {"stuId", String.valueOf(UserManager.getInstance().TEMP_STU_ID)}
        };
        BaseClient.get(getActivity(), Gloable.listChildBoughtResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                // The views are null once onDestroyView has unbound them, so a late response stops
                // here after closing the dialog.
                if (mRecyclerView == null)
                    return;
                resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    mRecyclerView.loadMoreComplete();
                    // An empty page leaves page advanced and only shows a notice; the empty view
                    // is toggled only on the replace path below.
                    if (resourceBeanList.size() == 0)
                        T.show("没有更多数据了");
                    return;
                }
                adapter.setData(resourceBeanList);
                mRecyclerView.refreshComplete();
                if (resourceBeanList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                // Undoes onLoadMore's increment so the next attempt retries the same page; it runs
                // before the null check, so the count is restored even after the views are gone.
                if (isLoadMore)
                    page--;
                if (mRecyclerView == null)
                    return;
                // Both stop calls are made so that whichever indicator, refresh or load-more, is
                // running gets stopped.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                T.show("获取微课列表失败");
            }

            // Cached results are ignored.
            @Override
            public void onCacheSuccess(String result) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
