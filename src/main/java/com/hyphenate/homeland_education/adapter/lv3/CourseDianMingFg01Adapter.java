/*
 * Lists class records and opens a roll-call record screen for the tapped row. Each row shows the
 * teacher's avatar and name, how many students entered the live session, the session title and the
 * entry time. The caller supplies the list with setData and can extend it with addData, and
 * onBindViewHolder reads rows straight from that shared list. A row's click passes only the
 * record's catalogueId to ZhiBoDianMingRecordActivity as an Intent extra.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ClassRecord;
import com.hyphenate.homeland_education.ui.lv3.ZhiBoDianMingRecordActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseDianMingFg01Adapter extends RecyclerView.Adapter<CourseDianMingFg01Adapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ClassRecord> classRecordList;

    public CourseDianMingFg01Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ClassRecord> classRecordList) {
        this.classRecordList = classRecordList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setData, so setData must have run first with a non-null,
     * modifiable list. The caller's list is changed in place.
     */
    public void addData(List<ClassRecord> list) {
        classRecordList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_dianming_fg01_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ClassRecord classRecord = classRecordList.get(position);
        Glide.with(context).load(classRecord.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(classRecord.getFullName());
        holder.tv_zhibo_person_count.setText(classRecord.getStudentNum() + "人进入了直播");
        // A new listener is set on each bind, so a recycled row opens the record it currently
        // shows. classRecord is final so the anonymous listener can capture it.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZhiBoDianMingRecordActivity.class);
                intent.putExtra("catalogueId", classRecord.getCatalogueId());
                context.startActivity(intent);
            }
        });
        // A null or empty title falls back to a fixed placeholder text, and the same rule applies
        // to the entry date below.
        if(TextUtils.isEmpty(classRecord.getTitle())){
            holder.tv_catalog_name.setText("未设定标题");
        }else {
            holder.tv_catalog_name.setText(classRecord.getTitle());
        }
        if(TextUtils.isEmpty(classRecord.getEnterDate())){
            holder.tv_enter_time.setText("未知");
        }else {
            // Dates of 16 or more characters are cut to their first 16. For example, a
            // 19-character value shows only characters 0 to 15. A 10-character value is shown
            // whole, because substring(0,16) would throw on it.
            if(classRecord.getEnterDate().length()>=16){
                holder.tv_enter_time.setText(classRecord.getEnterDate().substring(0,16));
            }else {
                holder.tv_enter_time.setText(classRecord.getEnterDate());
            }

        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        return classRecordList == null ? 0 : classRecordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_type;
        TextView tv_catalog_name;
        TextView tv_zhibo_person_count;
        RelativeLayout rl_container;
        TextView tv_enter_time;

        public ViewHolder(View view) {
            super(view);
            iv_user_head = (CircleImageView) ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
            tv_catalog_name = (TextView) ButterKnife.findById(view, R.id.tv_catalog_name);
            tv_zhibo_person_count = (TextView) ButterKnife.findById(view, R.id.tv_zhibo_person_count);
            rl_container = (RelativeLayout) ButterKnife.findById(view, R.id.rl_container);
            tv_enter_time = (TextView) ButterKnife.findById(view, R.id.tv_enter_time);
        }
    }
}
