/*
 * Shows a list of cover picture URLs as image cells that can be tapped. setData stores the
 * caller's list without copying it and refreshes all cells, and getItemCount reports 0 until then.
 * Each bind asks Glide to load the cell's URL and attaches a click handler holding that URL. The
 * handler checks the listener only when tapped, so the listener can be set at any time.
 */
package com.hyphenate.homeland_education.adapter.lv2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;

import java.util.List;

/**
 * Horizontal strip of the preset cover pictures for a live course being put on sale. Tapping one
 * reports its URL.
 */
public class ZhiBoShangJiaAdapter extends RecyclerView.Adapter<ZhiBoShangJiaAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData; changes the caller makes to the list later show only after a notify.
     */
    List<String> imageList;
    OnClickListener listener;

    public ZhiBoShangJiaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.preset_cover_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the click handler captures the URL this cell was bound to.
        final String url = imageList.get(position);
        // The picture is cropped to fill the cell, with a placeholder until it arrives.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_4_3);
        // Loading into a reused ImageView replaces any request still pending on it, so an older
        // picture cannot land in this cell.
        Glide.with(holder.itemView.getContext()).load(url).apply(options).into(holder.iv_img);
        // Set on every bind, so a recycled cell reports the URL it now shows.
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 until a list is set, so onBindViewHolder never indexes null.
        return imageList == null ? 0 : imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
        }
    }

    public interface OnClickListener {
        void onClick(String url);
    }
}
