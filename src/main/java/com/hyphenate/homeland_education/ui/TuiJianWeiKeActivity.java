/*
 * Shows resources recommended for the resource id passed in the int extra "resourceId" as a
 * two-column grid, 15 rows per server page. initData connects the refresh and load-more listeners,
 * sets the grid adapter and requests page 1. i_recommendSubjectVideo performs each load, using the
 * shared page field and the isLoadMore flag to decide whether rows replace or extend the adapter's
 * data.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TuiJianWeiKeActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView rv_recommend;
    XueTangTinyTAdapter xueTangTinyTAdapter;
    /**
     * Page number sent with each request; reset to 1 on refresh, increased before load-more and
     * decreased after a failed load-more.
     */
    int page = 1;
    int resourceId;
    @Override
    protected void initData() {
        // Throws if the intent has no extras, because getExtras then returns null.
        resourceId = getIntent().getExtras().getInt("resourceId");
        rv_recommend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_recommendSubjectVideo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                i_recommendSubjectVideo(true);
            }
        });
        xueTangTinyTAdapter = new XueTangTinyTAdapter(this, false);
        // Two columns per row, so a page of 15 items leaves the last row half filled.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        rv_recommend.setLayoutManager(manager);
        rv_recommend.setAdapter(xueTangTinyTAdapter);
        i_recommendSubjectVideo(false);

    }


    public void i_recommendSubjectVideo(final boolean isLoadMore) {
        String[][] params = new String[][]{
                {"videoId", String.valueOf(resourceId)},
                {"page", String.valueOf(page)},
                {"rows", "15"}
        };
        BaseClient.get(this, Gloable.i_recommendSubjectVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                List<ResourceBean> list = new ArrayList<>();
                 list = J.getListEntity(bean.getData(),ResourceBean.class);

                // Load-more appends to the grid and closes the footer; refresh or the first load
                // replaces the data and closes the header.
                if(isLoadMore){
                    xueTangTinyTAdapter.addData(list);
                    rv_recommend.loadMoreComplete();
                }else{
                    xueTangTinyTAdapter.setData(list);
                    rv_recommend.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推荐资源失败");
                if(isLoadMore){
                    // Rolls the page back so a retry requests the same page: if 4 fails, page
                    // returns to 3 and the next scroll asks for 4 again.
                    page--;
                    rv_recommend.loadMoreComplete();
                }else{
                    rv_recommend.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Reuses the recommended-course layout, which must contain the R.id.recyclerView view that
        // the binder looks up.
        return R.layout.tuijian_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "推荐的微课";
    }
}
