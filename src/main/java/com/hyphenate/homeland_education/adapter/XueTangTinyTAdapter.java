/*
 * Binds ResourceBean items into the rows of a RecyclerView list of micro-lessons. Each row shows a
 * cover image, title, price, subject and grade initials and three counters. setData replaces the
 * list and addData appends to it; both redraw the whole list with notifyDataSetChanged. Tapping a
 * row starts VideoDetailActivity with the bean's own resourceType and resourceId. The isMine flag,
 * fixed at construction, decides whether the shelf-state icon appears.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在学习堂中的，微课的adapter
 */

public class XueTangTinyTAdapter extends RecyclerView.Adapter<XueTangTinyTAdapter.ViewHolder> {
    Activity activity;
    List<ResourceBean> resourceBeanList;
    boolean isMine;

    /**
     * The context is cast to Activity because Glide requests and startActivity both use it, so a
     * non-Activity Context fails here with ClassCastException.
     */
    public XueTangTinyTAdapter(Context context, boolean isMine) {
        this.activity = (Activity) context;
        this.isMine = isMine;
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData calls append into the
     * caller's list; a null list gives zero rows.
     */
    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<ResourceBean> resourceBeanList) {
        // Unlike setData, this accepts a null current list by starting a new ArrayList, so addData
        // may be the first call made.
        if (this.resourceBeanList == null)
            this.resourceBeanList = new ArrayList<>();
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    public List<ResourceBean> getData() {
        return resourceBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xuetang_tiny_t_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResourceBean resourceBean = resourceBeanList.get(position);

        // With no image URL, any earlier load on this view is cleared and the placeholder is set directly.
        if (TextUtils.isEmpty(resourceBean.getPcImg())) {
            Glide.with(activity).clear(holder.iv_img);
            holder.iv_img.setImageResource(R.drawable.placeholder_400);
        } else {
            // The placeholder shows until the image arrives, and centerCrop fills the rounded view
            // by cropping instead of leaving empty bands.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder_400)
                    .centerCrop();
            Glide.with(activity).load(resourceBean.getPcImg()).apply(options).into(holder.iv_img);
        }
        holder.tv_title.setText(resourceBean.getResourceName());
        // Concatenation makes a String, so the CharSequence overload of setText is used rather
        // than the int overload that would read a resource id.
        holder.tv_price.setText(resourceBean.getPrice() + "");

        // Only the first character is kept, so a three-character subject text shows one character;
        // null or empty text gets the fixed fallback, which also keeps substring off an empty
        // string.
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

        holder.tv_01.setText(resourceBean.getLookNum() + "");
        holder.tv_02.setText(resourceBean.getCommentNum() + "");
        holder.tv_03.setText(resourceBean.getCollectionNum() + "");

        // A fresh listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled row opens the bean it currently shows.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("resourceType", resourceBean.getResourceType());
                intent.putExtra("resourceId", resourceBean.getResourceId());
                activity.startActivity(intent);
            }
        });
        // Visibility is set in both branches because holders are recycled, and setting only one
        // case would carry the last row's state over.
        if (resourceBean.getReprint() == 0) {
            //原创
            holder.iv_reprint.setVisibility(View.GONE);
        } else {
            //转载
            holder.iv_reprint.setVisibility(View.VISIBLE);
        }

        // Outside the owner's view the shelf icon is hidden; inside it, isShelf 0 picks one
        // drawable and any other value picks the other.
        if (isMine) {
            holder.iv_onshelf.setVisibility(View.VISIBLE);
            if (resourceBean.getIsShelf() == 0) {
                //上架
                holder.iv_onshelf.setImageResource(R.drawable.shangjia);
            } else {
                holder.iv_onshelf.setImageResource(R.drawable.xiajia);
            }
        } else {
            holder.iv_onshelf.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before any data arrives.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    /**
     * Finds each child view once per inflated row, so binding does not search the view hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_img;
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
        }
    }
}
