/*
 * Search screen on SearchTeacherResBaseActivity that shows results in a single-column list through
 * XueTangDocuTAdapter. It asks the i_t_listTeacherResource URL for resource type 0. The same URL
 * with type 1 feeds the grid search in SearchTeacherWeiKeActivity, so the type is what selects
 * this screen's results.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * 搜索文档界面
 */

public class SearchTeacherWenDangActivity extends SearchTeacherResBaseActivity {

    XueTangDocuTAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Reuses the course search layout, which holds the three ids the base binder needs.
        return R.layout.search_teacher_res_kecheng_activity;
    }

    @Override
    protected int getResourceType() {
        // Sent as the resourceType parameter with every request the base class makes.
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected String getLoadUrl() {
        return Gloable.i_t_listTeacherResource;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void setAdapter() {
        adapter = new XueTangDocuTAdapter(this, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadMore(List<ResourceBean> beanList) {
        // Appends each further page, whereas refresh replaces the list.
        adapter.addData(beanList);
    }

    @Override
    protected void refresh(List<ResourceBean> beanList) {
        adapter.setData(beanList);
    }

    @Override
    protected String setTitleText() {
        return null;
    }
}
