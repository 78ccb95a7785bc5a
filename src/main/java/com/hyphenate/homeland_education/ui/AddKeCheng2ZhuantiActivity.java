/*
 * Course-picking screen that plugs into AddKecheng2ZhuantiBaseActivity. It supplies the list URL,
 * a vertical LinearLayoutManager and an Add2ZhuantiKechengAdapter built for the base's zhuanTiId.
 * An add tap passes the row position to the base's addRes, and an item tap opens
 * CourseDetailActivity for that resource. save2SubjectSuccess marks the row at a given position as
 * checked.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.Add2ZhuantiKechengAdapter;
import com.hyphenate.homeland_education.bean.ResourceBean;

public class AddKeCheng2ZhuantiActivity extends AddKecheng2ZhuantiBaseActivity {

    Add2ZhuantiKechengAdapter adapter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Returns null until initAdapter has created the adapter.
        return adapter;
    }

    @Override
    public String getLoadDataUrl() {
        return Gloable.listSchPublishCourseJson;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }



    @Override
    protected String setTitleText() {
        return "选择课程";
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void initAdapter() {

        adapter = new Add2ZhuantiKechengAdapter(this,zhuanTiId);
        adapter.setOnAddListener(new Add2ZhuantiKechengAdapter.OnAddListener() {
            @Override
            public void onAdd(ResourceBean res,int position) {
               addRes(position);
            }
        });

        adapter.setOnItemClickListener(new Add2ZhuantiKechengAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(ResourceBean resourceBeen) {
                Intent i = new Intent(AddKeCheng2ZhuantiActivity.this, CourseDetailActivity.class);
                // CourseDetailActivity receives the resource id under the extra "resourceId".
                i.putExtra("resourceId",resourceBeen.getResourceId());
                startActivity(i);
            }
        });
    }

    @Override
    public void save2SubjectSuccess(int position) {
        adapter.getData().get(position).getSubjectIdArray();
        adapter.getData().get(position).setCheck(true);
        // Redraws every row so the checked state shows. position must be a valid index into
        // adapter.getData(), or get() throws.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_kecheng2_zhuanti_activity;
    }


}
