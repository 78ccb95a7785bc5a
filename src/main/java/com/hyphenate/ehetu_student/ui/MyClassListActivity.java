/*
 * Shows a list screen titled "我的班级": initData attaches a MyClassListAdapter to the bound list and
 * calls setPullLoadEnable(false). No request is sent from this class.
 */
package com.hyphenate.ehetu_student.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyClassListAdapter;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.widget.XListView;

public class MyClassListActivity extends BaseEHetuActivity {
    @Bind(R.id.listview)
    XListView listview;
    MyClassListAdapter mAdapter;
    @Override
    protected void initData() {
        // The view must already be bound here, since ButterKnife fills listview before initData
        // uses it.
        mAdapter = new MyClassListAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setPullLoadEnable(false);
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.my_parent_list_activity;
    }

    @Override
    protected String setTitleText() {
        return "我的班级";
    }
}
