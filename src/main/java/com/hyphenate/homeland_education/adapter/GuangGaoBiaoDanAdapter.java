/*
 * Binds a list of Form records into rows that show the name, the phone and the latest follow-up.
 * Each row opens a detail screen by form id and has a button that opens the dialer. setData
 * replaces the list and addData appends to it; both then rebind every row. getItemCount treats a
 * null list as empty, so the adapter can be attached before any data arrives. onBindViewHolder
 * sets each row's listeners and texts again on every bind, so a recycled view takes on the current
 * form's data.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.ui.BiaoDanGenJinDetailActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class GuangGaoBiaoDanAdapter extends RecyclerView.Adapter<GuangGaoBiaoDanAdapter.ViewHolder>{
    Context context;
    LayoutInflater inflater;
    /**
     * Read on every bind; addData appends to it, so setData must first have supplied a list that
     * supports addAll.
     */
    List<Form> ziXunXinXiList;

    public void setData(List<Form> ziXunXinXiList) {
        this.ziXunXinXiList = ziXunXinXiList;
        notifyDataSetChanged();
    }

    public void addData(List<Form> ziXunXinXiList) {
        this.ziXunXinXiList.addAll(ziXunXinXiList);
        notifyDataSetChanged();
    }

    public GuangGaoBiaoDanAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guanggao_biaodan_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that both click listeners below capture the form bound to this row at the
        // moment of binding.
        final Form ziXunXinXi = ziXunXinXiList.get(position);

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BiaoDanGenJinDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the id as a string extra under "formId"; for example, id
                // 42 is passed as "42".
                bundle.putString("formId", String.valueOf(ziXunXinXi.getFormId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone stops here with a toast, so the dialer is never opened
                // with a bare "tel:".
                if (TextUtils.isEmpty(ziXunXinXi.getPhone())) {
                    T.show("未获取到电话号码");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + ziXunXinXi.getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });

        holder.tv_name.setText(ziXunXinXi.getFullName());

        if (TextUtils.isEmpty(ziXunXinXi.getPhone())) {
            holder.tv_phone.setText("暂无电话");
        } else {
            holder.tv_phone.setText(ziXunXinXi.getPhone());
        }

        // An empty follow time means no follow-up yet: the bottom section is hidden, and the
        // status shows the red exclamation icon with the no-data text.
        if (TextUtils.isEmpty(ziXunXinXi.getFollowTime())) {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.iv_status.setImageResource(R.drawable.gantanhao_hongse);
            holder.tv_status.setText("暂无数据");
        } else {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.tv_genjin_time.setText(ziXunXinXi.getFollowTime());
            // The follow type chooses the channel icon and label: 0 is phone, 1 is WeChat and 2 is
            // QQ.
            if (ziXunXinXi.getFollowType() == 0) {
                holder.iv_genjin_status.setImageResource(R.drawable.phone_grey);
                holder.tv_genjin_status.setText("电话跟进");
            } else if (ziXunXinXi.getFollowType() == 1) {
                holder.iv_genjin_status.setImageResource(R.drawable.weixin_grey);
                holder.tv_genjin_status.setText("微信跟进");
            } else if (ziXunXinXi.getFollowType() == 2) {
                holder.iv_genjin_status.setImageResource(R.drawable.qq_grey);
                holder.tv_genjin_status.setText("QQ跟进");
            }
            holder.tv_tips.setText("说明:" + ziXunXinXi.getT1());
            // A result of "0" shows not enrolled with the red icon, and any other string shows
            // enrolled with the green tick; equals is called on getFollowResult, so it must be
            // non-null whenever a follow time is present.
            if (ziXunXinXi.getFollowResult().equals("0")) {
                holder.iv_status.setImageResource(R.drawable.gantanhao_hongse);
                holder.tv_status.setText("未报名");
            } else {
                holder.iv_status.setImageResource(R.drawable.duihao_green);
                holder.tv_status.setText("已报名");
            }
        }
    }

    @Override
    public int getItemCount() {
        return ziXunXinXiList == null ? 0 : ziXunXinXiList.size();
    }

    /**
     * Looks up every child view once, when the view is created, so onBindViewHolder only sets
     * values on views it already holds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_call;
        ImageView iv_status;
        TextView tv_status;
        TextView tv_phone;
        TextView tv_genjin_time;
        ImageView iv_genjin_status;
        TextView tv_genjin_status;
        TextView tv_tips;
        LinearLayout ll_container;
        LinearLayout ll_bottom;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            this.tv_phone = (TextView) ButterKnife.findById(view, R.id.tv_phone);
            this.iv_status = (ImageView) ButterKnife.findById(view, R.id.iv_status);
            this.tv_status = (TextView) ButterKnife.findById(view, R.id.tv_status);
            this.ll_call = (LinearLayout) ButterKnife.findById(view, R.id.ll_call);
            this.tv_genjin_time = (TextView) ButterKnife.findById(view, R.id.tv_genjin_time);
            this.iv_genjin_status = (ImageView) ButterKnife.findById(view, R.id.iv_genjin_status);
            this.tv_genjin_status = (TextView) ButterKnife.findById(view, R.id.tv_genjin_status);
            this.tv_tips = (TextView) ButterKnife.findById(view, R.id.tv_tips);
            this.ll_container = (LinearLayout) ButterKnife.findById(view, R.id.ll_container);
            this.ll_bottom = (LinearLayout) ButterKnife.findById(view, R.id.ll_bottom);
        }
    }
}
