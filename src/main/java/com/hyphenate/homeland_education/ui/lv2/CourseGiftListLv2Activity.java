/*
 * Shows a live course's gift list. initData builds a CourseGiftListAdapter, gives the recycler
 * view a vertical linear layout, and attaches the adapter. The page title is "礼物列表".
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.CourseGiftListAdapter;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 直播课礼物列表--CourseGiftListLv2Activity
 */
public class CourseGiftListLv2Activity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    @Bind(R.id.tv_all_price)
    TextView tv_all_price;

    CourseGiftListAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.course_gift_list_activity;
    }

    @Override
    protected void initData() {
        // The adapter gets the activity as its context and is attached only after the layout
        // manager has been set.
        adapter = new CourseGiftListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return "礼物列表";
    }
}
