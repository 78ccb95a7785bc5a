/*
 * Shows a list of Award records with picture, prize name and bonus, plus a button whose text and
 * action depend on the award's state. A tap on the row opens HuoJiangDetailActivity with the whole
 * Award in the extras. A tap on the button opens LingJiangActivity with the record id, but only
 * while awardState is 0. The button label set in onBindViewHolder and the branch taken on click
 * both read the same awardState and paymentStatus, so the two must change together.
 */
package com.hyphenate.homeland_education.adapter.dasai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Award;
import com.hyphenate.homeland_education.ui.dasai.HuoJiangDetailActivity;
import com.hyphenate.homeland_education.ui.dasai.LingJiangActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class HuoJiangRecordAdapter extends RecyclerView.Adapter<HuoJiangRecordAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<Award> awardList;

    public HuoJiangRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and redraws all rows; a null list gives zero rows.
     */
    public void setData(List<Award> awardList) {
        this.awardList = awardList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.huojiang_record_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Award award = awardList.get(position);
        // Read once and captured as final, so the click listener and the label logic below see the
        // same value for this bind.
        final int awardState = award.getAwardState();
        holder.bt_lingjiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // awardState 0 starts LingJiangActivity with recordId; no other state starts it.
                // If awardState is non-zero and paymentStatus is 0, the tap does nothing. Only a
                // non-zero paymentStatus passes a message to T.show.
                if (awardState == 0) {
                    Intent intent = new Intent(context, LingJiangActivity.class);
                    intent.putExtra("recordId",award.getRecordId());
                    context.startActivity(intent);
                } else if (award.getPaymentStatus()!=0) {
                    T.show("您已经领过奖了");
                }

            }
        });
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HuoJiangDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires Award to implement Serializable.
                bundle.putSerializable("award", award);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Glide loads the image into the recycled ImageView, replacing whatever the holder showed
        // for a previous row.
        Glide.with(context).load(award.getPrizeImg()).into(holder.iv_picture);
        holder.tv_tips.setText(award.getPrizeName());
        // The bonus follows a yen sign with no formatting, so the bonus value's own string form
        // decides how many decimals appear.
        holder.tv_money.setText("￥" + award.getPrizeBonus());

        // There are three outcomes. awardState 0 gives an orange button with white text. Otherwise
        // paymentStatus 0 or non-zero picks one of two texts, both with no background and the same
        // red colour. setBackgroundResource(0) clears any orange background a recycled holder
        // still carries.
        if (awardState == 0) {
            holder.bt_lingjiang.setText("领奖");
            holder.bt_lingjiang.setBackgroundResource(R.drawable.orange_button_bg);
            holder.bt_lingjiang.setTextColor(ContextCompat.getColor(context,R.color.white));
        } else {
            if (award.getPaymentStatus() == 0) {  // 未领奖
                holder.bt_lingjiang.setText("飞速送奖中");
                holder.bt_lingjiang.setBackgroundResource(0);
                holder.bt_lingjiang.setTextColor(ContextCompat.getColor(context,R.color.red_xuetang_item_color));
            } else {
                holder.bt_lingjiang.setText("已领奖");
                holder.bt_lingjiang.setBackgroundResource(0);
                holder.bt_lingjiang.setTextColor(ContextCompat.getColor(context,R.color.red_xuetang_item_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return awardList == null ? 0 : awardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_picture;
        TextView tv_tips, tv_money;
        Button bt_lingjiang;
        LinearLayout ll_container;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_picture = ButterKnife.findById(itemView, R.id.iv_picture);
            tv_tips = ButterKnife.findById(itemView, R.id.tv_tips);
            tv_money = ButterKnife.findById(itemView, R.id.tv_money);
            bt_lingjiang = ButterKnife.findById(itemView, R.id.bt_lingjiang);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }
}
