/*
 * Shows a list of course comments, each with a satisfied or unsatisfied icon, the commenter's
 * name, time, text and round avatar. The adapter itself is the single click listener:
 * onCreateViewHolder registers it on each row view, onBindViewHolder stores the bound comment as
 * the row's tag, and onClick hands that tag to the listener set through setOnItemClickListener.
 * setData replaces the list; addData appends to it and so needs setData to have supplied a mutable
 * list first.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CommentContent;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KeChengFragment03Adapter extends RecyclerView.Adapter<KeChengFragment03Adapter.ViewHolder> implements View.OnClickListener {
    List<CommentContent> commentContentList;
    Activity activity;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here; the
     * Activity is later used for avatar loading.
     */
    public KeChengFragment03Adapter(Context context){
        this.activity=(Activity) context;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows nothing.
     */
    public void setData(List<CommentContent> commentContentList){
        this.commentContentList=commentContentList;
        notifyDataSetChanged();
    }

    public void addData(List<CommentContent> commentContentList){
        // Adds to the list given to setData in place, so setData must have been called with a
        // non-null list that accepts additions.
        this.commentContentList.addAll(commentContentList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tinycourse_detail_comment_lv_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //把view注册为点击事件
        view.setOnClickListener(this);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_headimg;
        TextView tv_username,tv_time,tv_comment;
        ImageView iv_manyi;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_manyi = ButterKnife.findById(itemView, R.id.iv_manyi);
            tv_username = ButterKnife.findById(itemView, R.id.tv_username);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            tv_comment = ButterKnife.findById(itemView, R.id.tv_comment);
            iv_headimg=ButterKnife.findById(itemView, R.id.iv_headimg);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentContent commentContent = commentContentList.get(position);

        // A T1 value of "0" picks the unsatisfied icon and any other value the satisfied one, so
        // "1" and an unexpected "2" look the same; a null T1 throws.
        if (commentContent.getT1().equals("0")){
            holder.iv_manyi.setImageResource(R.drawable.comment_bumanyi);
        }else {
            holder.iv_manyi.setImageResource(R.drawable.comment_manyi);
        }
        holder.tv_username.setText(commentContent.getFullName());
        holder.tv_time.setText(commentContent.getTime());
        holder.tv_comment.setText(commentContent.getCommentContent());
        ImageLoader.loadImage(activity,holder.iv_headimg,commentContent.getHeadImg());
        // Overwrites the tag on each bind so that a recycled row reports the comment it now shows,
        // not the one it was created for.
        holder.itemView.setTag(commentContent);
    }

    @Override
    public int getItemCount() {
        return commentContentList ==null?0: commentContentList.size();
    }

    /**
     * Null until setOnItemClickListener is called; passing null again stops click delivery.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , CommentContent data);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set. The row's tag is the comment it shows, set
        // when the row is bound.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(CommentContent) v.getTag());
        }
    }
}
