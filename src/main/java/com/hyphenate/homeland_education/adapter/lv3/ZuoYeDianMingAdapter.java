/*
 * Shows a fixed list of twenty rows built from zuoye_dianming_adapter_item. The adapter holds no
 * data, so binding fills none of the looked-up views, and each row keeps the content its layout
 * defines.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZuoYeDianMingAdapter extends RecyclerView.Adapter<ZuoYeDianMingAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;

    public ZuoYeDianMingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.zuoye_dianming_adapter_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so the list always has exactly twenty rows.
        return 20;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_catalog_name;
        TextView tv_join_time;

        RelativeLayout rl_container;

        ImageView iv_level;

        /**
         * Looks up each view of the row once per holder, so recycled rows reuse these references
         * instead of searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_head = (CircleImageView) ButterKnife.findById(itemView, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(itemView, R.id.tv_type);
            tv_catalog_name = (TextView) ButterKnife.findById(itemView, R.id.tv_catalog_name);
            tv_join_time = (TextView) ButterKnife.findById(itemView, R.id.tv_join_time);

            rl_container = (RelativeLayout) ButterKnife.findById(itemView, R.id.rl_container);
            iv_level = (ImageView) ButterKnife.findById(itemView, R.id.iv_level);
        }
    }
}
