/*
 * Shows earning records (EarnRecord) in a RecyclerView. Each row gets the earn type text, order
 * number, amount, buyer name and order time. The earn type also picks the icon and whether the
 * publisher label and buyer name can be seen. setData replaces the list and addData appends to it.
 * The holder looks up its views once, when it is created.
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

public class MyWalletFragment04Adapter extends RecyclerView.Adapter<MyWalletFragment04Adapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    /**
     * Null until setData is called, and getItemCount returns 0 while it is null.
     */
    List<EarnRecord> earnRecordList;

    public MyWalletFragment04Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setData(List<EarnRecord> earnRecordList){
        this.earnRecordList=earnRecordList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list passed to setData, so setData with a list that can grow must come first.
     */
    public void addData(List<EarnRecord> list) {
        this.earnRecordList.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false. The row takes the RecyclerView's
        // layout params, and the RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.my_wallet_fragment04_adapter_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        EarnRecord earnRecord= earnRecordList.get(position);
        holder.tv_name.setText(earnRecord.getEarnTypeText());
        holder.tv_ordersn.setText(earnRecord.getOrderSn());
        // The amount goes through T.doubleToString before it is shown.
        holder.tv_resource_price.setText(T.doubleToString(earnRecord.getAmount()));
        holder.tv_buy_username.setText(earnRecord.getFullName());
        holder.tv_time.setText(earnRecord.getOrderTime());
        // Earn type "-6" shows lv3_wallet_03 and hides the publisher label and buyer name. Every
        // other type shows lv3_wallet_04 and both views. Both branches set the icon and both
        // visibilities, so a recycled holder never keeps the previous row's state. INVISIBLE keeps
        // the hidden views' space, so the row layout does not shift.
        if(earnRecord.getEarnType().equals("-6")){
            holder.iv_type.setImageResource(R.drawable.lv3_wallet_03);
            holder.tv_faburen.setVisibility(View.INVISIBLE);
            holder.tv_buy_username.setVisibility(View.INVISIBLE);
        }else{
            holder.iv_type.setImageResource(R.drawable.lv3_wallet_04);
            holder.tv_faburen.setVisibility(View.VISIBLE);
            holder.tv_buy_username.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return earnRecordList == null ? 0 : earnRecordList.size();
    }

    /**
     * Every item reports ID 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * Each view is found with ButterKnife.findById, which only looks up and casts. A missing ID
     * leaves its field null instead of failing when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_buy_username;
        TextView tv_ordersn;
        TextView tv_money;
        TextView tv_resource_price;
        LinearLayout ll_container;
        ImageView iv_type;
        TextView tv_faburen;
        public ViewHolder(View convertView) {
            super(convertView);
            tv_name = ButterKnife.findById(convertView, R.id.tv_name);
            tv_time = ButterKnife.findById(convertView, R.id.tv_time);
            tv_buy_username = ButterKnife.findById(convertView, R.id.tv_buy_username);
            tv_ordersn = ButterKnife.findById(convertView, R.id.tv_ordersn);
            tv_money = ButterKnife.findById(convertView, R.id.tv_money);
            tv_resource_price = ButterKnife.findById(convertView, R.id.tv_resource_price);
            ll_container = ButterKnife.findById(convertView, R.id.ll_container);
            iv_type = ButterKnife.findById(convertView, R.id.iv_type);
            tv_faburen = ButterKnife.findById(convertView, R.id.tv_faburen);
        }
    }
}
