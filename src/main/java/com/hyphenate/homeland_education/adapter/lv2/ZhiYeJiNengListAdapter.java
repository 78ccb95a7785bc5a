/*
 * Lists ZiZhiInfo items without editing them. setData keeps the caller's list and refreshes every
 * cell. Each bind hides the delete mark, loads the certificate picture with Glide, sets the status
 * text from statusText and attaches a handler that reports the bound position. statusText is
 * static and the editor adapter reuses it, so both lists show the same words for a status.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZiZhiInfo;

import java.util.List;

/**
 * A teacher's vocational skill certificates: the picture of each with its review state
 * (0 待审核, 1 审核通过, 2 未通过). Tapping a certificate reports its position.
 */
public class ZhiYeJiNengListAdapter extends RecyclerView.Adapter<ZhiYeJiNengListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ZiZhiInfo> ziZhiInfoList;
    OnClickListener listener;

    public ZhiYeJiNengListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ZiZhiInfo> ziZhiInfoList) {
        this.ziZhiInfoList = ziZhiInfoList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zhiye_jineng_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ZiZhiInfo info = ziZhiInfoList.get(position);
        // The shared item layout includes a delete mark, and this read-only list never shows it.
        holder.iv_delete.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3).centerInside();
        Glide.with(holder.itemView.getContext()).load(info.getProtcol()).apply(options).into(holder.iv_img);
        // The status number is mapped to the text shown, as statusText does below.
        holder.tv_status.setText(statusText(info.getProtcolStatus()));
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Only 1 and 2 have their own text. Any other value, such as 0, 5 or -1, gives 待审核. For
     * example, 2 gives 未通过.
     */
    static String statusText(int status) {
        switch (status) {
            case 1:
                return "审核通过";
            case 2:
                return "未通过";
            default:
                return "待审核";
        }
    }

    @Override
    public int getItemCount() {
        // 0 until setData, so no bind runs on a null list.
        return ziZhiInfoList == null ? 0 : ziZhiInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_delete;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            iv_delete = ButterKnife.findById(itemView, R.id.iv_delete);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
