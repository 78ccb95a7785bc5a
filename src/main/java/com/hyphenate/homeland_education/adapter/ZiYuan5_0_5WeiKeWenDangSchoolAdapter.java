/*
 * Binds the top-level ZiYuan list, one row per school, for the resource screens. Each row shows
 * the school image and name, an enter button, an optional ad banner and a nested list of that
 * school's knowledge-point groups. onBindViewHolder creates a ZiYuan5_0_5WeiKeWenDangChildAdapter
 * for every bound row and passes it the resourceType given to the constructor and the XueDuanId
 * and TagId stored here. Both choices therefore flow down to the innermost resource lists and to
 * the "more" links. Rows whose user id is 0 hide the school header.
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
import com.hyphenate.homeland_education.bean.ZiYuan;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.ui.SchoolMainPageActivity;
import com.hyphenate.homeland_education.util.AdvertiseClickUtil;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ZiYuan5_0_5WeiKeWenDangSchoolAdapter extends RecyclerView.Adapter<ZiYuan5_0_5WeiKeWenDangSchoolAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ZiYuan> ziYuanList;
    /**
     * Passed unchanged to each child adapter, where 1 selects the grid of XueTangTinyTAdapter
     * items and 0 selects the divided XueTangDocuTAdapter list.
     */
    int resourceType = 1;
    String XueDuanId;
    String TagId;

    public ZiYuan5_0_5WeiKeWenDangSchoolAdapter(Context context, int resourceType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resourceType = resourceType;
    }

    /**
     * Copied into the child adapters at bind time, so rows bound earlier keep the old ids until
     * they are bound again.
     */
    public void setXueDuanIdAndTagId(String xueDuanId, String tagId) {
        XueDuanId = xueDuanId;
        TagId = tagId;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. A null list shows no rows through
     * getItemCount.
     */
    public void setData(List<ZiYuan> ziYuanList) {
        this.ziYuanList = ziYuanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_5_0_5_weikewendang_school_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Non-null here, because getItemCount returns 0 while the list is null and no position is
        // then bound.
        final ZiYuan ziYuan = ziYuanList.get(position);


        ImageLoader.loadImage(context, holder.iv_school_img, ziYuan.getHeadImg());
        holder.tv_school_name.setText(ziYuan.getSchoolName());

        // A fresh child adapter and layout manager per bind keep a recycled row from showing the
        // previous school's groups.
        ZiYuan5_0_5WeiKeWenDangChildAdapter ziYuanChildAdapter = new ZiYuan5_0_5WeiKeWenDangChildAdapter(context, resourceType);
        ziYuanChildAdapter.setXueDuanIdAndTagId(XueDuanId, TagId);
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerview.setAdapter(ziYuanChildAdapter);
        ziYuanChildAdapter.setData(ziYuan.getRows());

        final List<ZiYuanAdvertise> ziYuanAdvertiseList = ziYuan.getAdList();

        // Only the first ad is displayed and passed to AdvertiseClickUtil on click. A null or
        // empty list hides the banner.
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

        // The schoolId extra is the row's user id. This listener starts the activity whatever that
        // id is, including 0.
        holder.bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SchoolMainPageActivity.class);
                intent.putExtra("schoolId", ziYuan.getUserId());
                intent.putExtra("schoolName", ziYuan.getSchoolName());
                intent.putExtra("headImage", ziYuan.getHeadImg());
                context.startActivity(intent);
            }
        });

        // Both branches set visibility because holders are recycled. Setting only GONE would leave
        // the header hidden when the row is later reused for a school with a non-zero id.
        if (ziYuan.getUserId() == 0) {
            holder.ll_school_container.setVisibility(View.GONE);
        } else {
            holder.ll_school_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ziYuanList == null ? 0 : ziYuanList.size();
    }

    /**
     * Holds the views of one school row, found once per inflated item view through
     * ButterKnife.findById in ziyuan_5_0_5_weikewendang_school_adapter_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_advertise;
        LinearLayout ll_school_container;
        CircleImageView iv_school_img;
        TextView tv_school_name;
        Button bt_enter;
        RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_advertise = ButterKnife.findById(itemView, R.id.iv_advertise);
            ll_school_container = ButterKnife.findById(itemView, R.id.ll_school_container);
            iv_school_img = ButterKnife.findById(itemView, R.id.iv_school_img);
            recyclerview = ButterKnife.findById(itemView, R.id.recyclerview);
            tv_school_name = ButterKnife.findById(itemView, R.id.tv_school_name);
            bt_enter = ButterKnife.findById(itemView, R.id.bt_enter);
        }
    }
}
