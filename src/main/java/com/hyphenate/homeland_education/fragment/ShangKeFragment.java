/*
 * Shows a paged list of ResourceBean items in an XRecyclerView and loads the first page as soon as
 * the view is created. A pull refresh sets page to 1 and replaces the adapter's data; load-more
 * increments page and appends. Every request asks for 15 items, and the empty view is shown only
 * when a replacing load returns nothing. The list view must be bound before init runs, because
 * init configures it.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ShangKeFragment  extends Fragment{
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangjia_kecheng_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Sets up the adapter, layout manager and loading listener before the first request, so the
     * first response has an adapter to fill.
     */
    private void init(){
        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(true);
            }
        });
        getData(false);
    }

    /**
     * Incremented before a load-more request and rolled back if it fails.
     */
    int page = 1;
    private  void getData(final boolean isLoadMore) {
        // The page size is fixed at 15 here and sent as "pageSize" with the page number as
        // "pageNo".
        String[][] params = {{"pageNo", String.valueOf(page)},{"pageSize", String.valueOf(15)}};
        BaseClient.get(getActivity(), Gloable.i_t_listLiveJson, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // data is passed straight to J.getListEntity as a list, with no "rows" wrapper.
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // Load-more only appends; the empty view keeps the state set by the last replacing
                // load.
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    mRecyclerView.loadMoreComplete();
                } else {
                    adapter.setData(resourceBeanList);
                    mRecyclerView.refreshComplete();
                    // An empty first page shows ll_empty_view; any items hide it again.
                    if (resourceBeanList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A message is shown and the loading indicator is completed on failure.
                T.show("查询已上课 课程失败");
                // For example, if page 4 fails to load, page returns to 3, so the next load-more
                // asks for page 4 again.
                if (isLoadMore) {
                    page--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Holds only the most recently received page, not every item shown.
     */
    List<ResourceBean> resourceBeanList;
}
