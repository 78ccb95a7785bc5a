/*
 * Lists ZhuantiDetail courses on a topic's detail screen, each row showing image, title, grade
 * initial and a formatted creation time. Row taps and taps on the ll_alpha_black view are not
 * handled here. They go to the OnRecyclerViewItemClickListener set by setOnItemClickListener, as
 * onItemClick and onDelete. setData must come before addData, since addData appends to the list
 * already held.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

/**
 * 在专题详情中，课程的adapter
 */

public class ZhuantiDetailKechengAdapter extends RecyclerView.Adapter<ZhuantiDetailKechengAdapter.ViewHolder> {
    Activity activity;
    List<ZhuantiDetail> zhuantiDetails;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public ZhuantiDetailKechengAdapter(Context context) {
        this.activity = (Activity) context;
    }

    public void setData(List<ZhuantiDetail> zhuantiDetails) {
        this.zhuantiDetails = zhuantiDetails;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list from an earlier setData, because it appends into that list in
     * place.
     */
    public void addData(List<ZhuantiDetail> zhuantiDetails) {
        this.zhuantiDetails.addAll(zhuantiDetails);
        notifyDataSetChanged();
    }

    public List<ZhuantiDetail> getData() {
        return zhuantiDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuantidetail_kecheng_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ZhuantiDetail zhuantiDetail = zhuantiDetails.get(position);

        // Only the first character of the grade text is shown; null or empty text gets the
        // fallback label, which also keeps substring off an empty string.
        if (TextUtils.isEmpty(zhuantiDetail.getGradeText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(zhuantiDetail.getGradeText().substring(0, 1));
        }
        ImageLoader.loadImage(activity, holder.iv_img, zhuantiDetail.getPcImg());
        holder.tv_title.setText(zhuantiDetail.getResourceName());
        holder.tv_between.setText(D.parseJanString(zhuantiDetail.getCreateTime()));

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap is simply ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(zhuantiDetail);
                }
            }
        });


        holder.ll_alpha_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Hands over the item and the position captured when this row was bound; what
                    // deletion means is left to the caller.
                    mOnItemClickListener.onDelete(zhuantiDetail, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return zhuantiDetails == null ? 0 : zhuantiDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_price;
        TextView tv_title;
        TextView tv_between;
        TextView tv_subject;
        TextView tv_grade;
        LinearLayout ll_container;
        LinearLayout ll_alpha_black;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_between = ButterKnife.findById(itemView, R.id.tv_between);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            ll_alpha_black = ButterKnife.findById(itemView, R.id.ll_alpha_black);
        }
    }


    /**
     * The field is read when a tap happens, not at bind time, so a listener set after rows are
     * bound still receives their taps.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        /**
         * Called for taps on a row's ll_alpha_black view, with the item and its bound position.
         */
        void onDelete(ZhuantiDetail zhuantiDetail, int position);

        /**
         * Called for taps anywhere on the row's ll_container.
         */
        void onItemClick(ZhuantiDetail zhuantiDetail);
    }
}
