/*
 * Shows a titled screen whose XRecyclerView uses a vertical LinearLayoutManager and is backed by a
 * ZuoYeDianMingAdapter created in initData.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.ZuoYeDianMingAdapter;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZuoYeDianMingRecordActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;

    ZuoYeDianMingAdapter adapter;

    @Override
    protected void initData() {
        adapter = new ZuoYeDianMingAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Reuses the live attendance record layout. That layout must contain a view with id
        // recyclerview, because the binder requires it.
        return R.layout.zhibodianming_record_activity;
    }

    @Override
    protected String setTitleText() {
        return "作业点名记录";
    }
}
