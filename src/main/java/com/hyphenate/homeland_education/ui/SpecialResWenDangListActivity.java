/*
 * Shows the documents of one topic in a vertical list by filling the hooks the base detail
 * activity calls. The base loads pages and passes them to onLoadDataEnd. The adapter's delete
 * callback opens the base confirmation dialog. The menu button opens the screen that adds
 * documents to this topic.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZhuantiDetailWenDangAdapter;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;

import java.util.List;

/**
 * 文档列表
 */

public class SpecialResWenDangListActivity extends SpecialResourceDetailBaseActivity {

    /**
     * Created in initData right after super.initData(), which has already started the first
     * request; onLoadDataEnd reads this field when that response arrives.
     */
    ZhuantiDetailWenDangAdapter adapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.special_res_kecheng_detail_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new ZhuantiDetailWenDangAdapter(this,true);
        recyclerView.setAdapter(adapter);
        adapter.setOnDeleteListener(new ZhuantiDetailWenDangAdapter.OnDeleteListener() {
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
    protected String setTitleText() {
        return "文档专题详情";
    }

    @OnClick(R.id.ll_menu)
    void ll_menu(){
        Intent intent = new Intent(this, AddWendang2ZhuantiActivity.class);
        Bundle bundle = new Bundle();
        // Sends resourceType 0 with the topic id read from the base zhuanti field.
        bundle.putInt("resourceType",0);
        bundle.putInt("zhuanTiId",zhuanti.getSubjectId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLoadDataEnd(boolean isLoadMore, List<ZhuantiDetail> zhuantiDetails) {
        // A load-more page is appended to the list; a refresh or first load replaces it.
        if (isLoadMore){
            adapter.addData(zhuantiDetails);
        }else {
            adapter.setData(zhuantiDetails);
        }
    }

    @Override
    public ZhuantiDetail getDataByPosition(int position) {
        // The base removal request reads the resource id through this; the position comes from
        // this adapter's delete callback, so it indexes the same list.
        return adapter.getData().get(position);
    }

    @Override
    public void removeSuccess(int position) {
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }
}
