/*
 * Search screen on SearchTeacherResBaseActivity that shows results in a two-column grid through
 * XueTangTinyTAdapter. It asks the i_t_listTeacherResource URL for resource type 1. It shares that
 * URL with SearchTeacherWenDangActivity and differs from it in the type it sends and in the layout
 * of its rows.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * 搜索微课界面
 */

public class SearchTeacherWeiKeActivity extends SearchTeacherResBaseActivity {

    XueTangTinyTAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Reuses the course search layout, which holds the three ids the base binder needs.
        return R.layout.search_teacher_res_kecheng_activity;
    }

    @Override
    protected int getResourceType() {
        return 1;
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
        // Two items per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void setAdapter() {
        adapter = new XueTangTinyTAdapter(this, true);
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
