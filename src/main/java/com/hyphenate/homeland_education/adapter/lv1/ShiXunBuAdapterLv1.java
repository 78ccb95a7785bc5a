/*
 * Binds a list of ShiXunBu items to rows that show a title and a center-cropped thumbnail, and
 * opens VideoPreviewActivity with the item's T1 value as the "path" extra when a row is tapped.
 * setData replaces the backing list and addData appends to it, and both end with a full refresh.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ShiXunBu;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;

import java.util.List;

/**
 * 微课实训列表
 */

public class ShiXunBuAdapterLv1 extends RecyclerView.Adapter<ShiXunBuAdapterLv1.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    public ShiXunBuAdapterLv1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null until setData is called; getItemCount reports 0 in that state, but addData calls addAll
     * on it, so setData must come first with a list that accepts additions.
     */
    List<ShiXunBu> shiXunBuList;

    public void setData(List<ShiXunBu> shiXunBuList) {
        this.shiXunBuList = shiXunBuList;
        notifyDataSetChanged();
    }
    public void addData(List<ShiXunBu> list) {
        shiXunBuList.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shixunbu_adapter_item_lv1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShiXunBu shiXunBu = shiXunBuList.get(position);
        // The listener is created on every bind, so a recycled holder opens the item now at this
        // position rather than the one it showed before.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("path", shiXunBu.getT1());
                context.startActivity(intent);
            }
        });
        holder.tv_title.setText(shiXunBu.getTitle());
        RequestOptions requestOptions = new RequestOptions();
        // If the thumbnail fails to load, placeholder_ad is shown in its place.
        requestOptions.centerCrop().error(R.drawable.placeholder_ad);
        Glide.with(context)
                .load(shiXunBu.getThumb())
                .apply(requestOptions)
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        return shiXunBuList == null ? 0 : shiXunBuList.size();
    }

    /**
     * Finds the three child views once per inflated row so later binds only set their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        RelativeLayout rl_container;

        public ViewHolder(View view) {
            super(view);
            iv_image = ButterKnife.findById(view, R.id.iv_image);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            rl_container = ButterKnife.findById(view, R.id.rl_container);
        }
    }
}
