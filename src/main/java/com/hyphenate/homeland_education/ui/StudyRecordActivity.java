/*
 * Shows a titled study-record screen made of a vertical XRecyclerView backed by a
 * StudyRecordAdapter. The list and empty-state views are injected by its ViewBinder.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.StudyRecordAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StudyRecordActivity extends BaseEHetuActivity {
    @Bind(R.id.rv_record)
    XRecyclerView rv_record;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;


     StudyRecordAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.study_record_activity;
    }

    /**
     * The adapter is built with this activity and given a vertical LinearLayoutManager.
     * ll_empty_view is bound but never read here.
     */
    @Override
    protected void initData() {
        adapter = new StudyRecordAdapter(this);
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return "学习记录";
    }
}
