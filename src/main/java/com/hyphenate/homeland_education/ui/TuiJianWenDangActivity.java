/*
 * Presents resources recommended for the resource id given as the int extra "resourceId" in a
 * vertical list backed by XueTangDocuTAdapter, loading 15 rows per page. initData registers the
 * refresh and load-more callbacks, installs the adapter and starts the first load.
 * i_recommendSubjectVideo then handles every request, with the page field and isLoadMore deciding
 * which page is asked for and whether results replace or extend the list.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TuiJianWenDangActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView rv_recommend;
    XueTangDocuTAdapter xueTangDocuTAdapter;
    /**
     * Current page; refresh resets it to 1, load-more advances it before the request, and a failed
     * load-more moves it back by one.
     */
    int page = 1;
    int resourceId;
    @Override
    protected void initData() {
        // Needs extras on the launching intent; getExtras returns null without them.
        resourceId = getIntent().getExtras().getInt("resourceId");
        rv_recommend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset first so the refresh asks for page 1 and its result replaces everything
                // shown.
                page = 1;
                i_recommendSubjectVideo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                i_recommendSubjectVideo(true);
            }
        });
        xueTangDocuTAdapter = new XueTangDocuTAdapter(this, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recommend.setLayoutManager(manager);
        rv_recommend.setAdapter(xueTangDocuTAdapter);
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
                // Appending on load-more keeps earlier pages, while setData on a refresh drops
                // them.
                if(isLoadMore){
                    xueTangDocuTAdapter.addData(list);
                    rv_recommend.loadMoreComplete();
                }else{
                    xueTangDocuTAdapter.setData(list);
                    rv_recommend.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推荐资源失败");
                if(isLoadMore){
                    // Keeps page in step with what is loaded: after page 2 fails, page is 1 again
                    // and the next load-more retries page 2.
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
        // Shares its layout with the other recommendation screens, so the id R.id.recyclerView
        // must exist there.
        return R.layout.tuijian_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "推荐的文档";
    }
}
