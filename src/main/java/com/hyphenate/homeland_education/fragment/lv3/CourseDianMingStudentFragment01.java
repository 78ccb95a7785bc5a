/*
 * Lists the class records shown to students for one resourceId, with a total count, in the same
 * layout as the teacher list. init binds pull-to-refresh and load-more to a single request method
 * and fetches page 1 behind a loading dialog. Responses replace the adapter data on refresh or
 * append to it on load-more, then update the total label. pageNo is shared between the listeners
 * and the request: it is changed before each call and rolled back when a load-more fails.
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
import com.hyphenate.homeland_education.adapter.lv3.CourseDianMingFg01StudentAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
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
 * Suppresses the lint warning for the constructor with an argument; resourceId is kept across
 * recreation through onSaveInstanceState.
 */
@SuppressLint("ValidFragment")
public class CourseDianMingStudentFragment01 extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.tv_heji)
    TextView tv_heji;

    String curentUrl = "";

    /**
     * 1-based page: reset to 1 by refresh, incremented by load-more before the request.
     */
    int pageNo = 1;
    int rows = 15;
    List<LivingClass> livingClassList;
    CourseDianMingFg01StudentAdapter adapter;
    /**
     * 0 when built with the no-argument constructor, until onCreate restores it from saved state.
     */
    int resourceId;
    LoadingDialog loadingDialog;

    public CourseDianMingStudentFragment01() {
    }

    public CourseDianMingStudentFragment01(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value only exists after recreation; on first creation the constructor's id is
        // kept.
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
        // Views must be bound before init touches recyclerview.
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init() {

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CourseDianMingFg01StudentAdapter(getActivity());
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
                // For example, pageNo 1 becomes 2, so the next request sends page=2 and rows=15.
                pageNo++;
                i_t_listClassRecord(true);
            }
        });

        // Uses the student-facing endpoint; the request method reads this field, so it is set
        // before the first call.
        curentUrl = Gloable.i_s_listClassRecordShowToStudent;
        loadingDialog.show();
        i_t_listClassRecord(false);
    }


    /**
     * Despite its name, sends whatever curentUrl holds, here the student endpoint, with the
     * current page, page size and resourceId.
     */
    private void i_t_listClassRecord(final boolean isLoadMore) {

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
                livingClassList = J.getListEntity(response.getData(), LivingClass.class);
                if (isLoadMore) {
                    // 加载更多
                    adapter.addData(livingClassList);
                    recyclerview.loadMoreComplete();

                    // An empty page only produces a toast; the list keeps its earlier rows.
                    if (livingClassList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    // 刷新
                    adapter.setData(livingClassList);
                    recyclerview.refreshComplete();
                }

                try {
                    // Reads this endpoint's own count key from the response map; if the key is
                    // absent, the JSONException is printed and the label keeps its old text.
                    JSONObject object = new JSONObject(response.getMap());
                    tv_heji.setText("合计：" + object.getString("teacherClassRecordShowToStudentCount") + "次");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("上课记录列表查询失败");
                loadingDialog.dismiss();
                if (isLoadMore) {
                    // Rolls back the increment from onLoadMore so a retry requests the same page
                    // instead of skipping it.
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
