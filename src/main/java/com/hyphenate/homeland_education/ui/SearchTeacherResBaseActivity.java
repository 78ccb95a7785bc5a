/*
 * Shared search screen for a teacher's resources. Subclasses pick the layout manager, adapter, URL
 * and resource type, and decide how a page is shown. A search, a pull to refresh and a scroll to
 * the end all go through getData. getData sends the keyword, page and filters, and on reply calls
 * refresh for a first page or loadMore for a later one. The field page is the only paging state
 * and is moved before each request. initData must run first so that the adapter and the loading
 * listener are in place.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 搜索老师管理提供的资源及课程
 */

public abstract class SearchTeacherResBaseActivity extends BaseEHetuActivity {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Read from the "isShelf" int extra, 0 when absent, and sent with every request.
     */
    int isShelf = 0;
    /**
     * Number of the page last asked for; a new search or a refresh resets it to 1.
     */
    int page = 1;

    @OnClick(R.id.bt_search)
    void bt_search(){
        if (et_search.getText().toString().equals("")){
            T.show("关键词不能为空");
            return;
        }
        // A new search starts again at page 1, so its reply replaces the shown rows instead of
        // appending.
        page = 1;
        showIndeterminateProgress();
        getData(false);
    }


    @Override
    protected void initData() {
        isShelf = getIntent().getIntExtra("isShelf", 0);
        recyclerView.setLayoutManager(getLayoutManager());
        setAdapter();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and getData lowers it again if the
                // request fails. Example: at page 3, a load more asks for page 4; a failure sets
                // page back to 3, so the next scroll asks for 4 again.
                page++;
                getData(true);
            }
        });
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract void setAdapter();

    private void getData(boolean loadmore){
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(page)},
                {"pageSize", "15"},
                {"all", "all"},
                {"mine", "0"},
                {"isShelf", String.valueOf(isShelf)},
                {"resourceType", String.valueOf(getResourceType())},
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(mContext, getLoadUrl(), params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                List<ResourceBean> beanList = J.getListEntity(response.getData(), ResourceBean.class);
                if (loadmore){
                    // On an empty next page the notice is shown, and page keeps its raised value.
                    if (beanList.size() == 0){
                        T.show("没有更多数据了");
                    }

                    loadMore(beanList);
                    // loadMoreComplete and refreshComplete end the list's loading indicator, so
                    // each path, on success or failure, calls the one that matches its request.
                    recyclerView.loadMoreComplete();
                } else {
                    refresh(beanList);
                    recyclerView.refreshComplete();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("搜索失败");
                dismissIndeterminateProgress();
                if (loadmore){
                    page--;
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 加载更多
     * @param beanList
     */
    protected abstract void loadMore(List<ResourceBean> beanList);

    /**
     * 刷新
     * @param beanList
     */
    protected abstract void refresh(List<ResourceBean> beanList);

    protected abstract String getLoadUrl();

    protected abstract int getResourceType();

}
