/*
 * Binds a list of ZiYuanKecheng entries, one row per school, each showing the school name and head
 * image, an enter button, an optional ad banner and a nested vertical list of that school's
 * courses. onBindViewHolder builds a new ZiYuan5_0_5KechengChildChildAdapter for every bound row
 * and hands it the XueDuanId and TagId stored here. setXueDuanIdAndTagId should therefore run
 * before setData, or before rows are bound, for the ids to reach the nested lists. Rows whose user
 * id is 0 hide their school header, and their enter button starts no activity.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.bean.ZiYuanKecheng;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.util.AdvertiseClickUtil;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ZiYuan5_0_5KeChengChildAdapter extends RecyclerView.Adapter<ZiYuan5_0_5KeChengChildAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ZiYuanKecheng> ziYuanList;
    /**
     * Subject-stage and tag ids; this class only forwards them to the nested course adapters. They
     * stay null until setXueDuanIdAndTagId is called.
     */
    String XueDuanId;
    String TagId;

    public ZiYuan5_0_5KeChengChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the ids without a refresh, so rows bound earlier keep the ids their child adapters
     * received at bind time.
     */
    public void setXueDuanIdAndTagId(String xueDuanId, String tagId) {
        XueDuanId = xueDuanId;
        TagId = tagId;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. A null list is accepted and shows
     * nothing, because getItemCount treats it as empty.
     */
    public void setData(List<ZiYuanKecheng> ziYuanList) {
        this.ziYuanList = ziYuanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_5_0_5_kecheng_child_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 for a null list, so the
        // list is non-null whenever this runs.
        final ZiYuanKecheng ziYuan = ziYuanList.get(position);
        // A fresh child adapter and layout manager on every bind mean a recycled holder drops the
        // previous school's courses instead of showing stale rows.
        ZiYuan5_0_5KechengChildChildAdapter ziYuanChildChildAdapter = new ZiYuan5_0_5KechengChildChildAdapter(context);
        ziYuanChildChildAdapter.setXueDuanIdAndTagId(XueDuanId, TagId);
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerview.setAdapter(ziYuanChildChildAdapter);
        ziYuanChildChildAdapter.setData(ziYuan.getResource());


        holder.tv_school_name.setText(ziYuan.getSchoolName());
        ImageLoader.loadImage(context, holder.iv_school_img, ziYuan.getHeadImg());

        holder.bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User id 0 means there is no school to open, so the click calls T.show and
                // returns before building the intent.
                if (ziYuan.getUserId() == 0) {
                    T.show("未获取到学校信息");
                    return;
                }
                Intent intent = new Intent(context, SchoolMainPageActivity.class);
                intent.putExtra("schoolId", ziYuan.getUserId());
                intent.putExtra("schoolName", ziYuan.getSchoolName());
                intent.putExtra("headImage", ziYuan.getHeadImg());
                context.startActivity(intent);
            }
        });

        // Both branches set visibility because holders are recycled. Setting only GONE would leave
        // the header hidden when the row is later reused for a school with a real id.
        if (ziYuan.getUserId() == 0) {
            holder.ll_school_container.setVisibility(View.GONE);
        } else {
            holder.ll_school_container.setVisibility(View.VISIBLE);
        }

        final List<ZiYuanAdvertise> ziYuanAdvertiseList = ziYuan.getAdList();
        // Only the first ad of the list is displayed and handed to AdvertiseClickUtil on click. A
        // null or empty list hides the banner.
        if (ziYuanAdvertiseList != null && ziYuanAdvertiseList.size() > 0) {
            holder.iv_advertise.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, holder.iv_advertise, ziYuanAdvertiseList.get(0).getPicturePath());
            holder.iv_advertise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvertiseClickUtil.clickAdvertise(context, ziYuanAdvertiseList.get(0));
                }
            });
        } else {
            holder.iv_advertise.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return ziYuanList == null ? 0 : ziYuanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerview;
        TextView tv_school_name;
        Button bt_enter;
        CircleImageView iv_school_img;
        ImageView iv_advertise;
        LinearLayout ll_school_container;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_advertise = ButterKnife.findById(itemView, R.id.iv_advertise);
            iv_school_img = ButterKnife.findById(itemView, R.id.iv_school_img);
            tv_school_name = ButterKnife.findById(itemView, R.id.tv_school_name);
            bt_enter = ButterKnife.findById(itemView, R.id.bt_enter);
            recyclerview = ButterKnife.findById(itemView, R.id.recyclerview);
            ll_school_container = ButterKnife.findById(itemView, R.id.ll_school_container);
        }
    }
}
