/*
 * Shows a fixed list of 20 rows of the mycourse_tiny layout in a RecyclerView, with no data bound
 * to them. The adapter is the click listener of every row. Any tap starts VideoDetailActivity from
 * the stored activity with no extras.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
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
import com.hyphenate.homeland_education.ui.VideoDetailActivity;

public class MyCourseTinyCourseAdapter extends RecyclerView.Adapter<MyCourseTinyCourseAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Filled by casting the constructor's Context, so the adapter must be built with an Activity
     * or the cast throws a ClassCastException.
     */
    Activity activity;

    public MyCourseTinyCourseAdapter(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .mycourse_tiny_recyclerview_item,parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Rows keep the content they were inflated with from the layout.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant, independent of any data.
        return 20;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored, so every row opens the same screen with an empty intent.
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Caches the thumbnail, name, rating, score and count views of one row, looked up once when
     * the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_name;
        RatingBar rt_score;
        TextView tv_score;
        TextView tv_comment_count;
        TextView tv_like_count;
        TextView tv_look_count;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb= ButterKnife.findById(itemView,R.id.iv_thumb);
            tv_name= ButterKnife.findById(itemView,R.id.tv_name);
            rt_score= ButterKnife.findById(itemView,R.id.rt_score);
            tv_score= ButterKnife.findById(itemView,R.id.tv_score);
            tv_comment_count= ButterKnife.findById(itemView,R.id.tv_comment_count);
            tv_like_count= ButterKnife.findById(itemView,R.id.tv_like_count);
            tv_look_count= ButterKnife.findById(itemView,R.id.tv_look_count);

        }
    }
}
