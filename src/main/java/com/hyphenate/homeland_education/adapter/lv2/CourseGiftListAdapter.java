/*
 * Shows gift rows inflated from course_gift_list_adapter_item_lv2. Each row holder looks up an
 * avatar, name, price, content and time view. No data list is held.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

/**
 * Holds only the context and an inflater made from it in the constructor.
 */
public class CourseGiftListAdapter extends RecyclerView.Adapter<CourseGiftListAdapter.ViewHolder> {

    Context context;

    LayoutInflater inflater;

    public CourseGiftListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.course_gift_list_adapter_item_lv2, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Reports a constant 20 rows, so the list shows 20 rows however many gifts exist.
     */
    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

    }


    /**
     * Finds the five row views once, when the holder is created, so binding does not need to
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_headimage;

        TextView tv_name;

        TextView tv_price;

        TextView tv_content;

        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            iv_headimage = (ImageView) ButterKnife.findById(view, R.id.iv_headimage);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_price = (TextView) ButterKnife.findById(view, R.id.tv_price);
            tv_content = (TextView) ButterKnife.findById(view, R.id.tv_content);
            tv_time = (TextView) ButterKnife.findById(view, R.id.tv_time);
        }
    }
}
