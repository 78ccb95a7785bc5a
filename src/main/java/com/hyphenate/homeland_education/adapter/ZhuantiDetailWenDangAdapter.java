/*
 * Lists document ZhuantiDetail items on a topic's detail screen, showing title, subject and grade
 * initials, three counters and a label for the document's kind. Both the label and the detail
 * screen depend on getResProIdeId. It is matched against the ResourceType constants to pick the
 * label, and it is sent as resourceType when a row tap opens DocumentDetailActivity. The bt_jiaru
 * button takes no action of its own and reports the item and position to the OnDeleteListener from
 * setOnDeleteListener. setData supplies the list and addData appends to it.
 */
package com.hyphenate.homeland_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;
import com.hyphenate.homeland_education.common.ResourceType;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;

import java.util.List;

/**
 * 在专题详情中，文档的adapter
 */

public class ZhuantiDetailWenDangAdapter extends RecyclerView.Adapter<ZhuantiDetailWenDangAdapter.ViewHolder> {
    Activity activity;
    /**
     * Optional and read only when bt_jiaru is tapped, so it may be registered at any time.
     */
    OnDeleteListener listener;

    List<ZhuantiDetail> resourceBeanList;
    boolean isMine;

    public ZhuantiDetailWenDangAdapter(Context context, boolean isMine) {
        // The cast means the context must be an Activity, since startActivity is called on it when
        // a row is tapped.
        this.activity = (Activity) context;
        this.isMine = isMine;
    }

    public List<ZhuantiDetail> getData() {
        return resourceBeanList;
    }

    public void setData(List<ZhuantiDetail> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<ZhuantiDetail> resourceBeanList) {
        // Appends in place into the list stored by setData, which must already be non-null.
        this.resourceBeanList.addAll(resourceBeanList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuanti_detail_wendang_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ZhuantiDetail resourceBean = resourceBeanList.get(position);

        holder.tv_title.setText(resourceBean.getResourceName());
        // Subject and grade each show only their first character, with the fallback label when the
        // text is null or empty.
        if (TextUtils.isEmpty(resourceBean.getItemCodeText())) {
            holder.tv_subject.setText("未知");
        } else {
            holder.tv_subject.setText(resourceBean.getItemCodeText().substring(0, 1));
        }
        if (TextUtils.isEmpty(resourceBean.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(resourceBean.getEducationText().substring(0, 1));
        }
        // Converting to String keeps setText from reading the counters as resource ids.
        holder.tv_01.setText(resourceBean.getLookNum() + "");
        holder.tv_02.setText(resourceBean.getCommentNum() + "");
        holder.tv_03.setText(resourceBean.getCollectionNum() + "");

        // The checks are independent ifs. When the id equals none of the ResourceType constants,
        // tv_type_name is left empty.
        int resProIdeNum = resourceBean.getResProIdeId();
        // Cleared first because a recycled holder still carries the previous row's label, which
        // would otherwise stay when no constant matches.
        holder.tv_type_name.setText("");
        // Each match overwrites the text, so if two constants shared a value the later check would
        // decide the label.
        if (resProIdeNum == ResourceType.GUIDTYPE) holder.tv_type_name.setText("导学案");
        if (resProIdeNum == ResourceType.COURSETYPE) holder.tv_type_name.setText("课件");
        if (resProIdeNum == ResourceType.TEACHTYPE) holder.tv_type_name.setText("教案");
        if (resProIdeNum == ResourceType.PRACTTYPE) holder.tv_type_name.setText("练习");
        if (resProIdeNum == ResourceType.EXAMTYPE) holder.tv_type_name.setText("试卷");
        if (resProIdeNum == ResourceType.SOURCETYPE) holder.tv_type_name.setText("素材");

        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DocumentDetailActivity.class);
                // The same id that chose the label is passed on, so the detail screen gets the
                // document's kind rather than a fixed value.
                intent.putExtra("resourceType", resourceBean.getResProIdeId());
                intent.putExtra("resourceId", resourceBean.getResourceId());
                activity.startActivity(intent);
            }
        });

        holder.bt_jiaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button tap is ignored.
                if (listener != null) {
                    listener.onDelete(resourceBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        TextView tv_grade;
        TextView tv_title;
        TextView tv_price;
        TextView tv_01;
        TextView tv_02;
        TextView tv_03;
        TextView tv_type_name;
        RelativeLayout ll_container;
        Button bt_jiaru;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            tv_grade = ButterKnife.findById(itemView, R.id.tv_grade);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_price = ButterKnife.findById(itemView, R.id.tv_price);
            tv_01 = ButterKnife.findById(itemView, R.id.tv_01);
            tv_02 = ButterKnife.findById(itemView, R.id.tv_02);
            tv_03 = ButterKnife.findById(itemView, R.id.tv_03);
            tv_type_name = ButterKnife.findById(itemView, R.id.tv_type_name);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            bt_jiaru = ButterKnife.findById(itemView, R.id.bt_jiaru);
        }
    }

    /**
     * Replaces any earlier listener; null turns button taps off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        /**
         * Reports a tap on the row's bt_jiaru button, with the item and the position bound for
         * that row.
         */
        void onDelete(ZhuantiDetail resourceBean, int position);
    }
}
