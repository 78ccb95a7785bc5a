/*
 * Shows a fixed list of 20 rows of the resource_common_item layout in a RecyclerView without
 * filling any of them with data. The adapter is the click listener of every row. Any tap opens
 * DocumentDetailActivity through the stored context with no extras, so all rows lead to the same
 * screen.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;

public class MyCourseGuideAdapter extends RecyclerView.Adapter<MyCourseGuideAdapter.ViewHolder>
        implements View.OnClickListener {

    Context context;

    public MyCourseGuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .resource_common_item_recyclerview_item,parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Binding leaves each row exactly as it was inflated from the layout.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * The row count is a constant and does not depend on any data.
     */
    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so the intent carries nothing about which row was tapped.
        Intent intent=new Intent(context, DocumentDetailActivity.class);
        context.startActivity(intent);

    }

    /**
     * Holds the thumbnail, name, rating, score, count and time views, looked up once per inflated
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_name;
        RatingBar rt_score;
        TextView tv_score;
        TextView tv_comment_count;
        TextView tv_like_count;
        TextView tv_look_count;
        TextView tv_time;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb= ButterKnife.findById(itemView,R.id.iv_thumb);
            tv_name= ButterKnife.findById(itemView,R.id.tv_name);
            rt_score= ButterKnife.findById(itemView,R.id.rt_score);
            tv_score= ButterKnife.findById(itemView,R.id.tv_score);
            tv_comment_count= ButterKnife.findById(itemView,R.id.tv_comment_count);
            tv_like_count= ButterKnife.findById(itemView,R.id.tv_like_count);
            tv_look_count= ButterKnife.findById(itemView,R.id.tv_look_count);
            tv_time=ButterKnife.findById(itemView,R.id.tv_time);

        }
    }
}
