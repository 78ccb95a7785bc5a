/*
 * Micro-lecture topic detail screen built on SpecialResourceDetailBaseActivity. It shows items in
 * a two-column grid through ZhuantiDetailWeikeAdapter. It answers the base class's callbacks by
 * loading pages into the adapter, reading items by position and dropping removed items. Only
 * delete taps are handled, and they go to the base class's showDeleteDialog. The menu opens
 * AddWeike2ZhuantiActivity with resourceType 1 for the current topic.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZhuantiDetailWeikeAdapter;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;

import java.util.List;

public class SpecialResWeiKeListActivity extends SpecialResourceDetailBaseActivity {

    ZhuantiDetailWeikeAdapter adapter;


    @OnClick(R.id.ll_menu)
    void ll_menu() {
        Intent intent = new Intent(SpecialResWeiKeListActivity.this, AddWeike2ZhuantiActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("resourceType", 1);
        bundle.putInt("zhuanTiId", zhuanti.getSubjectId());

        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // Reuses the course screen's layout, so both screens bind the same base views, including
        // ll_menu.
        return R.layout.special_res_kecheng_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "微课专题详情";
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ZhuantiDetailWeikeAdapter(this, true);
        // The decoration's span count 2 must match the GridLayoutManager in createManager. The 4dp
        // gap is converted to pixels for the device's density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(4.0F), true));
        recyclerView.setAdapter(adapter);

        adapter.setOnDeleteListener(new ZhuantiDetailWeikeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(ZhuantiDetail zhuantiDetail, int position) {
                showDeleteDialog(position);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void onLoadDataEnd(boolean append, List<ZhuantiDetail> data) {
        // When append is true, the new page goes after the current items; when false, the list is
        // replaced.
        if (append) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    public ZhuantiDetail getDataByPosition(int position) {
        return adapter.getData().get(position);
    }

    @Override
    public void removeSuccess(int position) {
        // position indexes the adapter's list; after removal, later cells shift back one place and
        // the whole grid is redrawn.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

}
