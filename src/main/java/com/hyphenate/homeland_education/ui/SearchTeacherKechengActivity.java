/*
 * Course search screen built on SearchTeacherResBaseActivity. It supplies a linear list,
 * XueTangCourseTAdapter, the i_t_listTeacherCatalogueByPage URL and resource type 8, while the
 * base class runs the search and paging. The base calls refresh with each first page and loadMore
 * with each following page.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangCourseTAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * 搜索课程界面
 */
public class SearchTeacherKechengActivity extends SearchTeacherResBaseActivity {

    XueTangCourseTAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_teacher_res_kecheng_activity;
    }

    @Override
    protected int getResourceType() {
        // Sent as the resourceType parameter with every request the base class makes.
        return 8;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected String getLoadUrl() {
        return Gloable.i_t_listTeacherCatalogueByPage;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void setAdapter() {
        adapter = new XueTangCourseTAdapter(this, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadMore(List<ResourceBean> beanList) {
        // Appends the next page after the rows already shown, whereas refresh replaces them.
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
