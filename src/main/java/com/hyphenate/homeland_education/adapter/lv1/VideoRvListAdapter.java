/*
 * Shows attached videos as cover thumbnails and opens a preview screen for the tapped item.
 * setData supplies the attachment list. Each row loads its annex cover through Glide and, on tap,
 * starts VideoPreviewActivity with the attachment's annex value as the path extra.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FuJianLv1;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;

import java.util.List;

public class VideoRvListAdapter extends RecyclerView.Adapter<VideoRvListAdapter.ViewHolder> {
    List<FuJianLv1> fuJianLv1List;
    Context context;
    LayoutInflater inflater;

    /**
     * Stores the caller's list and redraws all rows; a null list shows nothing because
     * getItemCount then returns 0.
     */
    public void setData(List<FuJianLv1> fuJianLv1List) {
        this.fuJianLv1List = fuJianLv1List;
        notifyDataSetChanged();
    }

    public VideoRvListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.video_rv_list_adapter_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Options are rebuilt on each bind: the cover is center-cropped, and the color_f6
        // placeholder fills the tile while the cover loads.
        RequestOptions ro=new RequestOptions().centerCrop().placeholder(R.color.color_f6);
        Glide.with(holder.itemView.getContext()).load(fuJianLv1List.get(position).getAnnexCover()).apply(ro).into(holder.fiv);
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                // The path extra comes from the annex field, while the thumbnail above comes from
                // the annex cover field.
                intent.putExtra("path", fuJianLv1List.get(position).getAnnex());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fuJianLv1List == null ? 0 : fuJianLv1List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            fiv = ButterKnife.findById(itemView, R.id.fiv);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }
}
