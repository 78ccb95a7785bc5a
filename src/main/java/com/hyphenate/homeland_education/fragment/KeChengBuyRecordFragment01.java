/*
 * Lists, page by page, the students who bought the course given by the resourceId argument, using
 * KechengBuyRecord01Adapter. onCreateView binds the view, builds the adapter and loads page 1.
 * Pull-to-refresh resets page to 1 and load-more raises it; both go through getData. getData
 * replaces the list on refresh and appends to it on load-more. A failed load-more lowers page
 * again, so the same page is requested next time.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KechengBuyRecord01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.BuyStudent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 课程购买记录：购买了本课程（参数 resourceId）的学生，可以把学生移出课程。
 */
public class KeChengBuyRecordFragment01 extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    KechengBuyRecord01Adapter adapter;
    int resourceId;
    int page = 1;
    int rows = 15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kecheng_buy_record_fragment, container, false);
        ButterKnife.bind(this, view);
        // If there are no arguments, resourceId falls back to 0 instead of failing, and the
        // request is still sent with 0.
        resourceId = getArguments() == null ? 0 : getArguments().getInt("resourceId");
        // The adapter receives resourceId as well as the context.
        adapter = new KechengBuyRecord01Adapter(getActivity(), resourceId);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1 and replaces what the list holds.
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded, page becomes 3 before getData
                // builds its parameters.
                page++;
                getData(true);
            }
        });
        getData(false);
        return view;
    }

    /**
     * The page value is read when the parameters are built, so callers must set page before
     * calling.
     */
    private void getData(final boolean isLoadMore) {
        String[][] params = {
                {"resourceId", String.valueOf(resourceId)},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(getActivity(), Gloable.m_veByStudentListPageOne, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Drops the response if the view was destroyed in the meantime, because unbind has
                // set recyclerview to null.
                if (recyclerview == null) {
                    return;
                }
                List<BuyStudent> list = J.getListEntity(bean.getData(), BuyStudent.class);
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                    adapter.addData(list);
                    // A load-more that returns nothing only reports that there is no more data.
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerview.refreshComplete();
                    adapter.setData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (isLoadMore) {
                    // Restores the page from before the failed load-more, so the next attempt asks
                    // for that page again.
                    page--;
                }
                if (recyclerview != null) {
                    // Both loading states are ended, since the request may have come from either
                    // refresh or load-more.
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                T.show("查询购买记录失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerview to null, which the response handlers check before touching the list.
        ButterKnife.unbind(this);
    }
}
