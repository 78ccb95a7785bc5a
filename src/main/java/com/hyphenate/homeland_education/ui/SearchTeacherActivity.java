/*
 * Searches teachers by keyword and shows them in one list, with an empty view in place of the list
 * when nothing comes back. bt_search checks the box, shows progress and calls r_listTeacherJson.
 * Its callback parses the reply, hands it to the adapter and switches the list and empty view. The
 * currentXueDuanId extra from the intent is sent with each request as education.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.TeacherListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchTeacherActivity extends BaseEHetuActivity {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    TeacherListAdapter adapter;

    /**
     * Read in initData; getStringExtra gives null when the caller set no such extra.
     */
    String currentXueDuanId;

    List<TeacherIdentify> teacherIdentifyList;

    @OnClick(R.id.bt_search)
    void bt_search(){
        // Only an exactly empty box is refused, and no request is made in that case.
        if (et_search.getText().toString().equals("")){
            T.show("关键词不能为空");
            return;
        }
        showIndeterminateProgress();
        r_listTeacherJson();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_teacher_activity;
    }

    @Override
    protected void initData() {
        currentXueDuanId = getIntent().getStringExtra("currentXueDuanId");
        adapter = new TeacherListAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    private void r_listTeacherJson() {
        String[][] params = new String[][]{
                {"pageNo", "1"},
                {"pageSize", "100"},
                {"key", et_search.getText().toString()},
                {"education", currentXueDuanId},
                {"teaItemCode", ""}
        };
        BaseClient.get(this, Gloable.r_listTeacherJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                teacherIdentifyList = J.getListEntity(response.getData(), TeacherIdentify.class);
                adapter.setData(teacherIdentifyList);
                // Unlike the student search, the list itself is hidden on an empty reply, so the
                // empty view takes its place.
                if (teacherIdentifyList.size() == 0){
                    recyclerview.setVisibility(View.GONE);
                    ll_empty_view.setVisibility(View.VISIBLE);
                } else {
                    recyclerview.setVisibility(View.VISIBLE);
                    ll_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request leaves the previous results and the visibility of both views as
                // they were.
                T.show("搜索老师失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
