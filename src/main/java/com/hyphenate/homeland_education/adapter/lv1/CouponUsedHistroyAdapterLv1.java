/*
 * Shows CouponHistroy records in a RecyclerView, one row per record with its user time and remark
 * text, and no click handling. Records arrive through setData and then addData. Until setData
 * runs, the list is null and getItemCount reports zero.
 */
package com.hyphenate.homeland_education.adapter.lv1;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CouponHistroy;

import java.util.List;

//优惠券使用历史记录adapter
public class CouponUsedHistroyAdapterLv1 extends RecyclerView.Adapter<CouponUsedHistroyAdapterLv1.ViewHolder> {

    /**
     * Refers to the list given to setData, so addData grows the caller's own list.
     */
    List<CouponHistroy> couponHistroyList;
    Context context;
    LayoutInflater inflater;

    public CouponUsedHistroyAdapterLv1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_year;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_year = ButterKnife.findById(itemView, R.id.tv_year);
            tv_content = ButterKnife.findById(itemView, R.id.tv_content);
        }
    }

    public void setData(List<CouponHistroy> couponHistroyList) {
        this.couponHistroyList = couponHistroyList;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setData, because it appends to the stored list and then redraws all
     * rows.
     */
    public void addData(List<CouponHistroy> couponHistroyList) {
        this.couponHistroyList.addAll(couponHistroyList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupon_user_histroy_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fills both views on each bind, so a recycled row never keeps the previous record's text.
        final CouponHistroy couponHistroy = couponHistroyList.get(position);
        holder.tv_year.setText(couponHistroy.getUserTime());
        holder.tv_content.setText(couponHistroy.getRemork());
    }

    @Override
    public int getItemCount() {
        return couponHistroyList == null ? 0 : couponHistroyList.size();
    }
}
