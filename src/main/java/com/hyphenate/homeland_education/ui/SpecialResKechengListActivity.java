/*
 * Course-type topic detail screen built on SpecialResourceDetailBaseActivity. It supplies the
 * layout, the title, a vertical list manager and a ZhuantiDetailKechengAdapter. It answers the
 * base class's callbacks by loading pages into the adapter, reading items by position and dropping
 * removed items. Item taps open CourseDetailActivity for that resource, and delete taps go to the
 * base class's showDeleteDialog. The menu opens AddKeCheng2ZhuantiActivity for the current topic.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZhuantiDetailKechengAdapter;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;

import java.util.List;

public class SpecialResKechengListActivity extends SpecialResourceDetailBaseActivity {
    ZhuantiDetailKechengAdapter adapter;


    @OnClick(R.id.ll_menu)
    void ll_menu(){

        Intent intent = new Intent(SpecialResKechengListActivity.this, AddKeCheng2ZhuantiActivity.class);

        Bundle bundle = new Bundle();
        // This screen passes resourceType 8 to the picker; the micro-lecture list passes 1 to its
        // own picker.
        bundle.putInt("resourceType",8);
        bundle.putInt("zhuanTiId",zhuanti.getSubjectId());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.special_res_kecheng_detail_activity;
    }

    @Override
    protected String setTitleText() {
        return "课程专题详情";
    }

    @Override
    protected void initData() {
        // adapter is null until the lines below run, so the overrides that use it work only after
        // initData has finished.
        super.initData();

        adapter = new ZhuantiDetailKechengAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ZhuantiDetailKechengAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(ZhuantiDetail detail) {
                Intent intent = new Intent(SpecialResKechengListActivity.this, CourseDetailActivity.class);
                intent.putExtra("resourceId", detail.getResourceId());
                startActivity(intent);
            }

            @Override
            public void onDelete(ZhuantiDetail zhuantiDetail, int position) {
                showDeleteDialog(position);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createManager() {
        return new LinearLayoutManager(this);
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
        // position indexes the adapter's list; after removal, later items shift up one place and
        // the whole list is redrawn.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }


}
