/*
 * Fills the base screen's hooks for adding teacher-published resources to the subject zhuanTiId,
 * shown in a two-column grid. It supplies the list url, the layout manager and an adapter whose
 * add button passes the tapped position to the base's addRes.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.Add2ZhuantiWeikeAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

/**
 * 选择微课加入专题：列出老师发布的资源，点"加入"把它加入专题（zhuanTiId）。
 */
public class AddWeike2ZhuantiActivity extends AddKecheng2ZhuantiBaseActivity {

    Add2ZhuantiWeikeAdapter adapter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Returns null until initAdapter has run.
        return adapter;
    }

    @Override
    public String getLoadDataUrl() {
        return Gloable.listTeaPublishResJson;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected String setTitleText() {
        return "选择微课";
    }

    @Override
    public void initAdapter() {
        adapter = new Add2ZhuantiWeikeAdapter(this, false, zhuanTiId);
        adapter.setOnAddListener(new Add2ZhuantiWeikeAdapter.OnAddListener() {
            @Override
            public void onAdd(ResourceBean resourceBean, int position) {
                addRes(position);
            }
        });
    }

    @Override
    public void save2SubjectSuccess(int position) {
        // Marks the row at this position as checked and redraws every row; the position must still
        // index the adapter's data, or get throws.
        adapter.getData().get(position).setCheck(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_kecheng2_zhuanti_activity;
    }
}
