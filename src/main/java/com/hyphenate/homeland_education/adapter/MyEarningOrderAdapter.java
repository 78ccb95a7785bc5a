/*
 * Shows a teacher's earning records in a RecyclerView, one row per EarnRecord with its type text,
 * order number, amount, buyer name, order time and a type icon. setData replaces the list and
 * refreshes the whole view, while addData appends to the list already held, so setData must come
 * first. onCreateViewHolder inflates the row layout and ViewHolder looks up its views once;
 * onBindViewHolder then only copies one record's values into those views.
 */
package com.hyphenate.homeland_education.adapter;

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

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.EarnRecord;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class MyEarningOrderAdapter extends RecyclerView.Adapter<MyEarningOrderAdapter.ViewHolder> {
    List<EarnRecord> earnRecordList;
    LayoutInflater inflater;
    Context context;

    public MyEarningOrderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, so later addData calls add into the caller's own
     * list.
     */
    public void setData(List<EarnRecord> earnRecordList) {
        this.earnRecordList = earnRecordList;
        notifyDataSetChanged();
    }

    /**
     * Precondition: setData has already stored a list that accepts addAll; until then the field is
     * null. A full refresh follows because the inserted range is not reported.
     */
    public void addData(List<EarnRecord> earnRecordList) {
        this.earnRecordList.addAll(earnRecordList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyEarningOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.teacher_earns_listview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyEarningOrderAdapter.ViewHolder holder, int position) {
        EarnRecord earnRecord = earnRecordList.get(position);
        holder.tv_name.setText(earnRecord.getEarnTypeText());
        holder.tv_ordersn.setText(earnRecord.getORDERSN());
        // The amount is a double and is turned into display text by T.doubleToString before it is
        // shown.
        holder.tv_resource_price.setText(T.doubleToString(earnRecord.getAmount()));
        holder.tv_buy_username.setText(earnRecord.getFullName());
        holder.tv_time.setText(earnRecord.getOrderTime());
        // Earn type "1" gets the lv3_wallet_02 icon and every other value gets lv3_wallet_01, so a
        // recycled row always has its icon replaced. The type must not be null, because equals is
        // called on it.
        if (earnRecord.getEarnType().equals("1")) {
            holder.iv_type.setImageResource(R.drawable.lv3_wallet_02);
        } else {
            holder.iv_type.setImageResource(R.drawable.lv3_wallet_01);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has been
        // loaded.
        return earnRecordList == null ? 0 : earnRecordList.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Holds the row's views, looked up once when the row is created, so that binding a position
     * does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_buy_username;
        TextView tv_ordersn;
        TextView tv_money;
        TextView tv_resource_price;
        LinearLayout ll_container;
        ImageView iv_type;


        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
            tv_buy_username = ButterKnife.findById(view, R.id.tv_buy_username);
            tv_ordersn = ButterKnife.findById(view, R.id.tv_ordersn);
            tv_money = ButterKnife.findById(view, R.id.tv_money);
            tv_resource_price = ButterKnife.findById(view, R.id.tv_resource_price);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            iv_type = ButterKnife.findById(view, R.id.iv_type);

        }
    }
}
