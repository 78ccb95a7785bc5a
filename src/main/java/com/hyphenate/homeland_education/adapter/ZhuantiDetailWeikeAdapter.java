/*
 * Lists micro-lesson ZhuantiDetail items on a topic's detail screen, with a round cover image,
 * title, subject and grade initials and three counters. A row tap opens VideoDetailActivity
 * directly. A tap on the ll_alpha_black view goes to the OnDeleteListener registered through
 * setOnDeleteListener. Data arrives through setData and may then be extended with addData, and
 * each call redraws the whole list.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

/**
 * 在专题详情中，微课的adapter
 */

public class ZhuantiDetailWeikeAdapter extends RecyclerView.Adapter<ZhuantiDetailWeikeAdapter.ViewHolder> {
    Activity activity;
    /**
     * Optional and read at tap time, so it may be set before or after rows are bound.
     */
    OnDeleteListener listener;

    /**
     * Held by reference from setData; null means the list shows no rows.
     */
    List<ZhuantiDetail> resourceBeanList;
    boolean isCbVisible = false;
    boolean isMine;

    public ZhuantiDetailWeikeAdapter(Context context, boolean isMine) {
        this.activity = (Activity) context;
        this.isMine = isMine;
    }

    public List<ZhuantiDetail> getData() {
        return resourceBeanList;
    }

    public void setData(List<ZhuantiDetail> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place into the list from setData, so that list must already be non-null.
     */
    public void addData(List<ZhuantiDetail> resourceBeanList) {
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhaunti_detail_weike_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ZhuantiDetail resourceBean = resourceBeanList.get(position);

        ImageLoader.loadRoundImage(activity, holder.iv_img, resourceBean.getPcImg());
        holder.tv_title.setText(resourceBean.getResourceName());

        // Shows just the first character of the subject text, or the fallback label when it is
        // null or empty; the education text below follows the same rule.
        if (TextUtils.isEmpty(resourceBean.getItemCodeText())) {
            holder.tv_subject.setText("未知");
        } else {
            holder.tv_subject.setText(resourceBean.getItemCodeText().substring(0, 1));
        }
        if (TextUtils.isEmpty(resourceBean.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }

        // Each counter is turned into a String so that setText does not treat it as a string
        // resource id.
        holder.tv_01.setText(resourceBean.getLookNum() + "");
        holder.tv_02.setText(resourceBean.getCommentNum() + "");
        holder.tv_03.setText(resourceBean.getCollectionNum() + "");

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                // resourceType is the fixed value 1 for every row, whereas XueTangTinyTAdapter
                // forwards each bean's own type.
                intent.putExtra("resourceType", 1);
                intent.putExtra("resourceId", resourceBean.getResourceId());
                activity.startActivity(intent);
            }
        });

        holder.ll_alpha_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion itself is left to the listener; without one the tap does nothing.
                if (listener != null) {
                    listener.onDelete(resourceBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_subject;
        TextView tv_grade;
        TextView tv_price;
        TextView tv_title;
        TextView tv_01;
        TextView tv_02;
        TextView tv_03;
        LinearLayout ll_container;
        ImageView iv_reprint;
        ImageView iv_onshelf;
        LinearLayout ll_alpha_black;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_01 = ButterKnife.findById(itemView, R.id.tv_01);
            tv_02 = ButterKnife.findById(itemView, R.id.tv_02);
            tv_03 = ButterKnife.findById(itemView, R.id.tv_03);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            iv_reprint = ButterKnife.findById(itemView, R.id.iv_reprint);
            iv_onshelf = ButterKnife.findById(itemView, R.id.iv_onshelf);
            ll_alpha_black = ButterKnife.findById(itemView, R.id.ll_alpha_black);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns delete taps off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(ZhuantiDetail resourceBean, int position);
    }
}
