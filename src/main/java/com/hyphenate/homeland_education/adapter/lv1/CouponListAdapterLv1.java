/*
 * Lists Coupon items in a RecyclerView, where the type given at construction picks the images each
 * row shows. Rows come in through setData and then addData. Each bind fills in the validity range,
 * the images for the type and the count from getT2. A tap sends the whole coupon to
 * CouponDetailLv1 as a Serializable extra. The list is null until setData, so getItemCount reports
 * zero until then.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.ui.lv1.CouponDetailLv1;

import java.util.List;

public class CouponListAdapterLv1 extends RecyclerView.Adapter<CouponListAdapterLv1.ViewHolder> {

    List<Coupon> couponList;
    Context context;
    LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; each bind reads it to choose the images, and no shown method
     * changes it.
     */
    int type;//0(优惠券列表全部)1（优惠券已使用历史）2(优惠券已过期历史)

    public CouponListAdapterLv1(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_libao;
        TextView tv_title;
        TextView tv_time;
        TextView tv_status;
        ImageView iv_shiyong;
        TextView tv_price;
        RelativeLayout rl_container;
        TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_libao = ButterKnife.findById(itemView, R.id.iv_libao);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
            iv_shiyong = ButterKnife.findById(itemView, R.id.iv_shiyong);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            rl_container = ButterKnife.findById(itemView, R.id.rl_container);
            tv_count = ButterKnife.findById(itemView, R.id.tv_count);
        }
    }

    /**
     * Keeps the caller's list, not a copy, so later addData calls append into that same list.
     */
    public void setData(List<Coupon> couponList) {
        this.couponList = couponList;
        notifyDataSetChanged();
    }

    /**
     * Only works after setData has stored a list; it appends and then redraws every row rather
     * than notifying a range.
     */
    public void addData(List<Coupon> couponList) {
        this.couponList.addAll(couponList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupon_list_adapter_item_lv1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Coupon coupon = couponList.get(position);
        // Joins the two times with a fixed separator; each value is shown as returned, without
        // trimming.
        holder.tv_time.setText(coupon.getCreateTime() + "至" + coupon.getInvalidTime());//有效期：createTime到invalidTime
        // Each type sets both images, since a recycled holder may still show another row's. A type
        // other than 0, 1 or 2 sets neither image, so the previous images stay.
        if (type == 0) {//优惠券列表全部
            holder.iv_shiyong.setVisibility(View.GONE);
            holder.iv_libao.setImageResource(R.drawable.coupon_libao_sel);
        } else if (type == 1) {//1（优惠券已使用历史）
            holder.iv_shiyong.setVisibility(View.VISIBLE);
            holder.iv_shiyong.setImageResource(R.drawable.yishiyong_orange);
            holder.iv_libao.setImageResource(R.drawable.coupon_libao_unsel);
        } else if (type == 2) {//绘制2(优惠券已过期历史)
            holder.iv_shiyong.setVisibility(View.VISIBLE);
            holder.iv_shiyong.setImageResource(R.drawable.yiguoqi_grey);
            holder.iv_libao.setImageResource(R.drawable.coupon_libao_unsel);
        }

        holder.rl_container.setOnClickListener(new View.OnClickListener() {//优惠券详情
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponDetailLv1.class);
                Bundle bundle = new Bundle();
                // Puts the whole coupon object under the key coupon, so Coupon has to be
                // Serializable for this call to compile.
                bundle.putSerializable("coupon", coupon);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Sets the count last, placing getT2 between a fixed prefix and suffix.
        holder.tv_count.setText("剩余"+coupon.getT2()+"次");
    }

    @Override
    public int getItemCount() {
        return couponList == null ? 0 : couponList.size();
    }
}
