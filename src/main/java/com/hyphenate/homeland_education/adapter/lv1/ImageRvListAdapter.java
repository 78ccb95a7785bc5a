/*
 * Shows attachment images in a RecyclerView, one row per FuJianLv1 loaded from its getAnnex value.
 * setData supplies the list, and image taps go to an optional OnClickListener along with the
 * position and the whole list. The delete control in the shared layout is always hidden here, so
 * the grid is view-only.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.hyphenate.homeland_education.bean.FuJianLv1;

import java.util.List;

public class ImageRvListAdapter extends RecyclerView.Adapter<ImageRvListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Null until setData is called; getItemCount treats null as no rows.
     */
    List<FuJianLv1> fuJianLv1List;
    OnClickListener listener;

    public ImageRvListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FuJianLv1> fuJianLv1List){
        this.fuJianLv1List = fuJianLv1List;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // centerCrop fills the cell, and the color placeholder shows until the image arrives.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6);
        // Uses the item view's own context, so the load follows the lifecycle of the view's host.
        Glide.with(holder.itemView.getContext())
                .load(fuJianLv1List.get(position).getAnnex())
                .apply(options)
                .into(holder.fiv);
        // Hidden on every bind because this adapter never removes images.
        holder.ll_del.setVisibility(View.GONE);
        holder.fiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set are ignored. The position passed is the one
                // captured at bind time, along with the adapter's current list.
                if (listener != null) {
                    listener.onImageClick(position, fuJianLv1List);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fuJianLv1List==null?0:fuJianLv1List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView fiv;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View itemView) {
            super(itemView);
            fiv = ButterKnife.findById(itemView,R.id.fiv);
            ll_del = ButterKnife.findById(itemView,R.id.ll_del);
            tv_duration = ButterKnife.findById(itemView,R.id.tv_duration);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped index and the full list, for example to open a viewer at that index.
     */
    public interface OnClickListener {
        void onImageClick(int i, List<FuJianLv1> list);
    }
}
