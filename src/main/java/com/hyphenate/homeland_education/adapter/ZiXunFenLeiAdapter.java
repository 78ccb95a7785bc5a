/*
 * Displays Form entries as rows showing contact details, a type label and follow-up status, with a
 * call button and a tap-through to a follow-up detail screen. setData installs the list and
 * addData appends to it, each followed by a full rebind. onBindViewHolder branches on formType for
 * the type label and the optional grade/subject block, and on whether a follow-up time exists for
 * the bottom section and the status icon. Tapping a row starts BiaoDanGenJinDetailActivity with
 * the form id passed as a string extra named "formId".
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.ui.BiaoDanGenJinDetailActivity;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class ZiXunFenLeiAdapter extends RecyclerView.Adapter<ZiXunFenLeiAdapter.ViewHolder> {


    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference from setData and null until then, which getItemCount treats as zero rows.
     */
    List<Form> formList;


    public ZiXunFenLeiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Form> formList) {
        this.formList = formList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list installed by setData, so setData must run first.
     */
    public void addData(List<Form> formList) {
        this.formList.addAll(formList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zixun_fenlei_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Form form = formList.get(position);
        holder.tv_name.setText(form.getFullName());
        // A null or empty phone shows a placeholder; the call button checks the same condition
        // before dialing.
        if (TextUtils.isEmpty(form.getPhone())) {
            holder.tv_phone.setText("暂无电话");
        } else {
            holder.tv_phone.setText(form.getPhone());
        }

        if (TextUtils.isEmpty(form.getFormTitle())) {
            // The empty case clears the text explicitly, so a recycled holder does not keep the
            // previous row's title.
            holder.tv_resource_name.setText("");
        } else {
            holder.tv_resource_name.setText(form.getFormTitle());
        }


        // The block is hidden for every row first and shown only for formType 2, so a holder
        // reused from a resource row does not leave it visible on other types.
        holder.ll_xueduan_container.setVisibility(View.GONE);
        if (form.getFormType() == 0) {
            holder.bt_leixing.setText("学堂");
        } else if (form.getFormType() == 1) {
            holder.bt_leixing.setText("广告");
        } else if (form.getFormType() == 2) {
            holder.bt_leixing.setText("资源");
            holder.ll_xueduan_container.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(form.getEducationText())) {
                holder.tv_grade.setText("未知");
            } else {
                // Keeps only the first character, e.g. "abc" shows as "a"; null or empty text gets
                // the placeholder instead.
                holder.tv_grade.setText(form.getEducationText().substring(0, 1));
            }

            if (TextUtils.isEmpty(form.getItemCodeText())) {
                holder.tv_subject.setText("未知");
            } else {
                holder.tv_subject.setText(form.getItemCodeText().substring(0, 1));
            }
        }

        if (TextUtils.isEmpty(form.getFollowTime())) {
            // A missing follow-up time means no follow-up yet: the bottom section is hidden and
            // the status is forced to the red mark with placeholder text.
            holder.ll_bottom.setVisibility(View.GONE);
            holder.iv_status.setImageResource(R.drawable.gantanhao_hongse);
            holder.tv_status.setText("暂无数据");
        } else {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.tv_genjin_time.setText(form.getFollowTime());
            /*:type 0电话 1微信 2QQ*/
            if (form.getFollowType() == 0) {
                holder.iv_genjin_status.setImageResource(R.drawable.phone_grey);
                holder.tv_genjin_status.setText("电话跟进");
            } else if (form.getFollowType() == 1) {
                holder.iv_genjin_status.setImageResource(R.drawable.weixin_grey);
                holder.tv_genjin_status.setText("微信跟进");
            } else if (form.getFollowType() == 2) {
                holder.iv_genjin_status.setImageResource(R.drawable.qq_grey);
                holder.tv_genjin_status.setText("QQ跟进");
            }

            holder.tv_tips.setText("说明:" + form.getT1());


           /* 0未报名 1已报名*/
            if (form.getFollowResult().equals("0")) {
                // Only an exact "0" counts as not signed up; any other follow result gets the
                // green tick and the signed-up text.
                holder.iv_status.setImageResource(R.drawable.gantanhao_hongse);
                holder.tv_status.setText("未报名");
            } else {
                holder.iv_status.setImageResource(R.drawable.duihao_green);
                holder.tv_status.setText("已报名");
            }
        }

        holder.ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(form.getPhone())) {
                    T.show("未获取到电话号码");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in, so the user still has to
                // confirm the call; the tel: URI carries the raw phone string.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + form.getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });


        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BiaoDanGenJinDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is concatenated with "" to turn it into text, e.g. 15 becomes "15", and
                // the detail screen must read it back under "formId".
                bundle.putString("formId", "" + form.getFormId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return formList == null ? 0 : formList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        ImageView iv_status;
        TextView tv_status;
        LinearLayout ll_call;
        TextView tv_genjin_time;
        ImageView iv_genjin_status;
        TextView tv_genjin_status;
        TextView tv_tips;
        LinearLayout ll_container;
        LinearLayout ll_bottom;
        Button bt_leixing;
        TextView tv_resource_name;
        LinearLayout ll_xueduan_container;
        TextView tv_grade;
        TextView tv_subject;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_phone = ButterKnife.findById(itemView, R.id.tv_phone);
            iv_status = ButterKnife.findById(itemView, R.id.iv_status);
            tv_status = ButterKnife.findById(itemView, R.id.tv_status);
            ll_call = ButterKnife.findById(itemView, R.id.ll_call);
            tv_genjin_time = ButterKnife.findById(itemView, R.id.tv_genjin_time);
            iv_genjin_status = ButterKnife.findById(itemView, R.id.iv_genjin_status);
            tv_genjin_status = ButterKnife.findById(itemView, R.id.tv_genjin_status);
            tv_tips = ButterKnife.findById(itemView, R.id.tv_tips);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            ll_bottom = ButterKnife.findById(itemView, R.id.ll_bottom);
            bt_leixing = ButterKnife.findById(itemView, R.id.bt_leixing);
            tv_resource_name = ButterKnife.findById(itemView, R.id.tv_resource_name);
            ll_xueduan_container = ButterKnife.findById(itemView, R.id.ll_xueduan_container);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
        }
    }
}
