/*
 * Lists schools from the server, filtered by the name in the search box. initData creates and
 * attaches the adapter, then runs the first query. Each tap on search sends the same request with
 * the current box text, and a successful reply replaces the adapter's data.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SchoolListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.School;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

/**
 * 全部学校：列出可以申请加入的学校，可按名称查找；申请成功后适配器关闭本页。
 */
public class SchoolAllListActivity extends BaseEHetuActivity {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.listview)
    ListView listview;
    SchoolListAdapter adapter;
    /**
     * page and rows never change, so every query asks for page 1 with a page size of 100; schools
     * past that page are not shown.
     */
    int page = 1;
    int rows = 100;

    @OnClick(R.id.bt_search)
    void bt_search() {
        getSchoolList();
    }

    @Override
    protected String setTitleText() {
        return "全部学校";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.group_search_message_activity;
    }

    @Override
    protected void initData() {
        adapter = new SchoolListAdapter(this);
        listview.setAdapter(adapter);
        getSchoolList();
    }

    private void getSchoolList() {
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"orgName", et_search.getText().toString().trim()},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_getOrgPListByAreaByPage, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A null listview means unbind has already run, so the late reply is dropped
                // instead of touching the adapter.
                if (listview == null) {
                    return;
                }
                adapter.setData(J.getListEntity(bean.getData(), School.class));
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询学校列表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
