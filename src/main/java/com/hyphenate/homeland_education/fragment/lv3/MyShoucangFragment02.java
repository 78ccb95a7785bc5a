/*
 * Shows one of four favourites lists as a paged list with pull-to-refresh and load-more. The
 * "position" argument decides, in init, which adapter is attached and which resourceType/fileType
 * pair is sent with every request. The first fetch starts when the page first becomes visible to
 * the user. A refresh resets the shared page counter and replaces the adapter data, while
 * load-more advances the counter and appends. Only a replacing load chooses between the empty
 * placeholder and the list.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.ShouCangFragment01Adapter;
import com.hyphenate.homeland_education.adapter.lv3.ShouCangFragment02Adapter;
import com.hyphenate.homeland_education.adapter.lv3.ShouCangFragment03Adapter;
import com.hyphenate.homeland_education.adapter.lv3.ShouCangFragment04Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyShouCangLv3;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.fragment.BaseLazyFragment;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我的收藏的四个页面
 */
public class MyShoucangFragment02 extends BaseLazyFragment {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * init reads "position" back through getArguments(), so the fragment has to be created through
     * this factory.
     */
    public static MyShoucangFragment02 newInstance(int position) {
        MyShoucangFragment02 fragment = new MyShoucangFragment02();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    LoadingDialog loadingDialog;

    @Override
    protected void onFirstUserVisible() {
        // The first load replaces rather than appends, and page is still 1 at this point.
        showIndeterminateProgress();
        i_selectCollectionByPageAll(false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Valid values are 0 to 3; it selects both the adapter and the request filters.
     */
    int position;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_shoucang_fragment01;
    }

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Only the adapter matching position is created and the other three stay null, which is why
     * addData and setData branch on the same position.
     */
    ShouCangFragment01Adapter adapter01;
    ShouCangFragment02Adapter adapter02;
    ShouCangFragment03Adapter adapter03;
    ShouCangFragment04Adapter adapter04;

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        position = getArguments().getInt("position");
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Example: position 2 attaches adapter03 and sends resourceType "0" with fileType "1".
        // Positions 0 and 1 leave fileType as "", which is still sent as a parameter.
        if (position == 0) {
            adapter01 = new ShouCangFragment01Adapter(getActivity());
            recyclerview.setAdapter(adapter01);
            resourceType = "8";
        } else if (position == 1) {
            adapter02 = new ShouCangFragment02Adapter(getActivity());
            recyclerview.setAdapter(adapter02);
            resourceType = "1";
        } else if (position == 2) {
            adapter03 = new ShouCangFragment03Adapter(getActivity());
            recyclerview.setAdapter(adapter03);
            resourceType = "0";
            fileType = "1";
        } else if (position == 3) {
            adapter04 = new ShouCangFragment04Adapter(getActivity());
            recyclerview.setAdapter(adapter04);
            resourceType = "0";
            fileType = "0";
        }

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply take the replacing path in OnSuccess.
                page = 1;
                i_selectCollectionByPageAll(false);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request is sent, and OnFailure lowers it again
                // if the request fails.
                page++;
                i_selectCollectionByPageAll(true);
            }
        });

    }

    /**
     * Pages are numbered from 1, and rows is the page size asked of the server.
     */
    int page = 1;
    int rows = 15;
    String resourceType = "";
    String fileType = "";
    List<MyShouCangLv3> myShouCangLv3List;

    private void i_selectCollectionByPageAll(final boolean isLoadMore) {
        // Example: a second load-more at position 3 sends page=3, rows=15, resourceType=0,
        // fileType=0.
        String[][] p = {{"page", String.valueOf(page)}, {"rows", String.valueOf(rows)}, {"resourceType", resourceType}, {"fileType", fileType}};

        BaseClient.get(getActivity(), Gloable.i_selectCollectionByPageAll, p, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                myShouCangLv3List = J.getListEntity(bean.getData(), MyShouCangLv3.class);
                // When appending, an empty page only triggers a message; the list that is already
                // shown stays visible.
                if (isLoadMore) {
                    addData(myShouCangLv3List);
                    recyclerview.loadMoreComplete();
                    if (myShouCangLv3List.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    setData(myShouCangLv3List);
                    recyclerview.refreshComplete();
                    // An empty first page hides the list and shows the placeholder, and a later
                    // non-empty refresh swaps them back.
                    if (myShouCangLv3List.size() == 0) {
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

            @Override
            public void OnFailure(Response<String> response) {
                // Both completion calls are made so that whichever indicator is running stops.
                T.show("获取收藏数据失败");
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore, so that if page went from 2 to 3 and
                    // failed, the next load-more asks for page 3 again.
                    page--;
                }
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }


    /**
     * 追加数据
     */
    private void addData(List<MyShouCangLv3> listData) {
        // Dispatches on the same position as init, so the call always reaches the adapter that was
        // created; any other value does nothing.
        if (position == 0) {
            adapter01.addData(listData);
        } else if (position == 1) {
            adapter02.addData(listData);
        } else if (position == 2) {
            adapter03.addData(listData);
        } else if (position == 3) {
            adapter04.addData(listData);
        }
    }

    /**
     * 设置数据
     */
    private void setData(List<MyShouCangLv3> listData) {
        // Replaces the whole adapter content, in contrast to addData, which appends.
        if (position == 0) {
            adapter01.setData(listData);
        } else if (position == 1) {
            adapter02.setData(listData);
        } else if (position == 2) {
            adapter03.setData(listData);
        } else if (position == 3) {
            adapter04.setData(listData);
        }
    }
}
