/*
 * Shows the user's adverts as cards with a picture, a title, the creation time, a view count and
 * an enquiry count. Each card has three tap targets: the card itself opens the advert's detail
 * screen, the views area opens its browse list and the enquiries area opens its form list. All
 * three pass the same id. setData replaces the list and addData appends to it, both followed by a
 * full refresh; a null list shows no cards.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.ui.GuangGaoBiaoDanActivity;
import com.hyphenate.homeland_education.ui.GuangGaoDetailActivity;
import com.hyphenate.homeland_education.ui.GuangGaoLiuLanActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

public class GunagGaoListAdapter extends RecyclerView.Adapter<GunagGaoListAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Must have been set by setData before addData is called, because addData appends to this list
     * in place.
     */
    List<GuangGao> guangGaoList;

    public GunagGaoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GuangGao> guangGaoList) {
        this.guangGaoList = guangGaoList;
        notifyDataSetChanged();
    }

    public void addData(List<GuangGao> guangGaoList) {
        this.guangGaoList.addAll(guangGaoList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guanggao_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so that all three anonymous listeners capture the advert bound to this position.
        final GuangGao guangGao = guangGaoList.get(position);

        // All three listeners hand on the leaflet's id ("leafletId"); formType stays the screens'
        // default, a leaflet.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card body opens the detail screen for this advert.
                Intent intent = new Intent(context, GuangGaoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("leafletId", String.valueOf(guangGao.getLeafletId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.ll_liulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views area opens the browse-record screen, which lists the visits to this
                // advert.
                Intent intent = new Intent(context, GuangGaoLiuLanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("leafletId", String.valueOf(guangGao.getLeafletId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.ll_biaodan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enquiries area opens the form screen, which lists the enquiry forms sent
                // through this advert.
                Intent intent = new Intent(context, GuangGaoBiaoDanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("leafletId", String.valueOf(guangGao.getLeafletId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // ImageLoader fills the picture on every bind, so a recycled card shows this advert's
        // image and not the one it showed before.
        ImageLoader.loadImage(context, holder.iv_image, guangGao.getPictureUrl());
        holder.tv_title.setText(guangGao.getLeafletTitle());
        holder.tv_create_time.setText("创建时间：" + guangGao.getCreateTime());
        // The count comes before the label; for example, a page view of 15 shows as "15浏览".
        holder.tv_liulan.setText(guangGao.getPageView() + "浏览");
        // The label comes before the number of enquiry forms, the reverse order of the view count
        // above.
        holder.tv_biaodan.setText("咨询信息" + guangGao.getTransQuantity());
    }

    @Override
    public int getItemCount() {
        return guangGaoList == null ? 0 : guangGaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_container;
        ImageView iv_image;
        TextView tv_title;
        TextView tv_create_time;
        LinearLayout ll_liulan;
        TextView tv_liulan;
        LinearLayout ll_biaodan;
        TextView tv_biaodan;

        public ViewHolder(View view) {
            super(view);
            this.rl_container = (RelativeLayout) ButterKnife.findById(view, R.id.rl_container);
            this.iv_image = (ImageView) ButterKnife.findById(view, R.id.iv_image);
            this.tv_title = (TextView) ButterKnife.findById(view, R.id.tv_title);
            this.tv_create_time = (TextView) ButterKnife.findById(view, R.id.tv_create_time);
            this.ll_liulan = (LinearLayout) ButterKnife.findById(view, R.id.ll_liulan);
            this.tv_liulan = (TextView) ButterKnife.findById(view, R.id.tv_liulan);
            this.ll_biaodan = (LinearLayout) ButterKnife.findById(view, R.id.ll_biaodan);
            this.tv_biaodan = (TextView) ButterKnife.findById(view, R.id.tv_biaodan);
        }
    }
}
