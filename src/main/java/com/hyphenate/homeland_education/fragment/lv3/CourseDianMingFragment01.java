/*
 * Shows a paged list of class records for one resourceId, with a running total under it.
 * onCreateView binds the views and calls init, which connects pull-to-refresh and load-more to
 * i_t_listClassRecord and fetches page 1 behind a loading dialog. A refresh response replaces the
 * adapter data and a load-more response appends to it; either one then updates the total from the
 * response map. pageNo is shared state: the listeners move it before each request, and a failed
 * load-more moves it back.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.CourseDianMingFg01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ClassRecord;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hides the lint warning about the constructor that takes an argument; resourceId survives
 * recreation through saved state, not fragment arguments.
 */
@SuppressLint("ValidFragment")
public class CourseDianMingFragment01 extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.tv_heji)
    TextView tv_heji;

    String curentUrl = "";

    /**
     * 1-based page number: refresh resets it to 1, load-more raises it before the request is sent.
     */
    int pageNo = 1;
    /**
     * Page size sent as "rows" with every request.
     */
    int rows = 15;
    List<ClassRecord> classRecordList;
    CourseDianMingFg01Adapter adapter;
    /**
     * Set by the one-argument constructor; stays 0 after the no-argument constructor until
     * onCreate restores it.
     */
    int resourceId;
    LoadingDialog loadingDialog;

    public CourseDianMingFragment01() {
    }

    public CourseDianMingFragment01(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state and the constructor value stands; after
        // recreation the no-argument constructor left 0 and this restores the saved id.
        if (savedInstanceState != null) {
            resourceId = savedInstanceState.getInt("resourceId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("resourceId", resourceId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.course_dianming_fragment01, container, false);
        // Binding must come before init, which uses recyclerview at once and tv_heji when the
        // first response arrives.
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init() {

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CourseDianMingFg01Adapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // 下拉刷新和加载更多
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                i_t_listClassRecord(false);
            }

            @Override
            public void onLoadMore() {
                // For example, after page 1 has loaded, pageNo becomes 2 and the request asks for
                // page 2 with rows 15.
                pageNo++;
                i_t_listClassRecord(true);
            }
        });

        // Assigned before the first request because i_t_listClassRecord reads curentUrl on every
        // call.
        curentUrl = Gloable.i_t_listClassRecord;
        loadingDialog.show();
        i_t_listClassRecord(false);
    }


    /**
     * Fetches page pageNo of the records; isLoadMore is captured by the handler and decides
     * whether rows are appended or replace the list.
     */
    private void i_t_listClassRecord(final boolean isLoadMore) {

        // Query pairs, for example page=2, rows=15, resourceId=7.
        String[][] data = {
                {"page", String.valueOf(pageNo)},
                {"rows", String.valueOf(rows)},
                {"resourceId", String.valueOf(resourceId)},
        };
        BaseClient.get(getActivity(), curentUrl, data, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean response) {
                loadingDialog.dismiss();
                // json解析
                classRecordList = J.getListEntity(response.getData(), ClassRecord.class);
                // Append on load-more, replace on refresh, so a refresh drops any pages already
                // loaded.
                if (isLoadMore) {
                    // 加载更多
                    adapter.addData(classRecordList);
                    // Ends the footer loading state; without this call the list stays in load-more
                    // mode.
                    recyclerview.loadMoreComplete();

                    // An empty page means the server returned no rows past the current offset.
                    if (classRecordList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    // 刷新
                    adapter.setData(classRecordList);
                    // Ends the pull-to-refresh header state.
                    recyclerview.refreshComplete();
                }

                try {
                    // The total comes from the response map, not from the list data; a missing key
                    // throws JSONException, which is printed and leaves the label unchanged.
                    JSONObject object = new JSONObject(response.getMap());
                    tv_heji.setText("合计：" + object.getString("teacherClassRecordCount") + "次");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("上课记录列表查询失败");
                loadingDialog.dismiss();
                if (isLoadMore) {
                    // Undoes onLoadMore's increment so the next attempt asks for the same page,
                    // for example 3 fails, pageNo returns to 2, and the next load-more asks for 3
                    // again.
                    pageNo--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

}
