/*
 * Shows ShiXunBu items as tiles with a title and a center-cropped thumbnail, and on a tap opens
 * VideoPreviewActivity with the item's t1 value as the "path" extra. setData keeps the caller's
 * list, while addData appends to it and so needs setData first.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ShiXunBu;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class XueTangBottomHorAdapter extends RecyclerView.Adapter<XueTangBottomHorAdapter.ViewHolder>{
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData; getItemCount treats null as empty.
     */
    List<ShiXunBu> shiXunBuList;

    public XueTangBottomHorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<ShiXunBu> shiXunBuList){
        this.shiXunBuList.addAll(shiXunBuList);
        notifyDataSetChanged();
    }

    public void setData(List<ShiXunBu> shiXunBuList){
        this.shiXunBuList = shiXunBuList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.xuetang_bottom_adapter_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Final so that the click listener, rebuilt on every bind, opens this row's item rather
        // than one from a recycled holder.
        final ShiXunBu shiXunBu = shiXunBuList.get(i);
        viewHolder.fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("path",shiXunBu.getT1());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_name.setText(shiXunBu.getTitle());
        
        // Options are built anew on each bind; centerCrop scales the thumbnail to fill the rounded
        // view, keeping its aspect ratio and cropping the overflow.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        Glide.with(context).load(shiXunBu.getThumb()).apply(requestOptions).into(viewHolder.iv_image);
    }

    @Override
    public int getItemCount() {
        return shiXunBuList==null?0:shiXunBuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        FrameLayout fl_container;
        RoundedImageView iv_image;
        TextView tv_name;

        /**
         * Finds the three row views once per holder, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            fl_container = ButterKnife.findById(itemView,R.id.fl_container);
            iv_image = ButterKnife.findById(itemView,R.id.iv_image);
            tv_name = ButterKnife.findById(itemView,R.id.tv_name);
        }
    }
}
