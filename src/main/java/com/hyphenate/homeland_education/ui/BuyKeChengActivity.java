/*
 * Shows a paged list of resources the current user bought and opens CourseDetailActivity for a
 * tapped item. initData picks the endpoint and student id from the user type, sets up the animated
 * pull-to-refresh list, and loads page 1. getMyKeChengInfo sends the page request through
 * BaseClient. Its success handler replaces the list on refresh or appends on load-more, and its
 * failure handler undoes the page step of a failed load-more. page and rows are shared by the list
 * gestures and every request.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuanFragment01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class BuyKeChengActivity extends BaseEHetuActivity {

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    ZiYuanFragment01Adapter adapter;

    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    List<ResourceBean> resourceBeanList;

    int page = 1;
    /**
     * Page size; each request asks for this many items.
     */
    int rows = 15;
    private String currentUrl = "";
    /**
     * Sent as the "stuId" parameter; it stays empty unless the user type is "4" and TEMP_STU_ID is
     * nonzero.
     */
    String stuId = "";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_buy_kecheng_activity;
    }



    @Override
    protected void initData() {
        // Type "4" uses listParentBoughtResourceJson and sends TEMP_STU_ID as text, with 0 mapped
        // to an empty string; for a type other than "3" or "4", currentUrl stays empty.
        if(UserManager.userType.equals("4")){
            currentUrl = Gloable.listParentBoughtResourceJson;

            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                stuId = "";
            } else {
                stuId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);
            }
        }

        if(UserManager.userType.equals("3")){
            currentUrl = Gloable.listStudentBoughtResourceJson;
        }


        adapter = new ZiYuanFragment01Adapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and its result replaces the list.
                page = 1;
                getMyKeChengInfo(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and OnFailure steps it back.
                page++;
                getMyKeChengInfo(true);
            }
        });
        mRecyclerView.setAdapter(scaleInAnimationAdapter);

        // The first load is a refresh, so an empty result shows the empty view.
        getMyKeChengInfo(false);

        // The tapped item's resourceId is passed to the detail screen under the "resourceId" key.
        adapter.setOnItemClickListener(new ZiYuanFragment01Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceBean data) {
                Intent intent = new Intent(BuyKeChengActivity.this,CourseDetailActivity.class);
                intent.putExtra("resourceId",data.getResourceId());
                startActivity(intent);
            }
        });
    }

    private void getMyKeChengInfo(final boolean isLoadMore) {
        // Query parameters as name/value pairs. resourceType is fixed at "8", and the page fields
        // come from page and rows; for example, page 3 sends pageNo "3" and pageSize "15".
        String[][] list = new String[][]{
                {"resourceType", "8"},
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"stuId", stuId}
        };

        BaseClient.get(mContext, currentUrl, list, new BaseClient.StringHandler() {

            @Override
            public void onCacheSuccess(String cacheBody) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // After dismissing progress, this returns early if the view field has been set to
                // null, as the binder's unbind does.
                if (mRecyclerView == null) {
                    return;
                }
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // A load-more appends; an empty page only shows a "no more data" toast and leaves
                // the list and empty view as they are.
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    mRecyclerView.loadMoreComplete();
                    if (resourceBeanList.size() == 0) {
                        com.hyphenate.homeland_education.util.T.show("没有更多数据了");
                    }
                } else {
                    // A refresh replaces all items and toggles the empty view; zero items hides
                    // the list.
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

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Shows a toast, dismisses progress and completes the list indicator. The list
                // keeps its previous contents.
                com.hyphenate.homeland_education.util.T.show("获取课程信息失败");
                if (isLoadMore) {
                    // Rolls back the step taken in onLoadMore: a failed move from page 2 to 3
                    // leaves page at 2, so the next load-more asks for page 3 again.
                    page--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
                dismissIndeterminateProgress();
            }

        });
    }

    @Override
    protected String setTitleText() {
        return "我购买的课程";
    }
}
