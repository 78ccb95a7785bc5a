/*
 * Binds HomeWork records into teacher-side RecyclerView rows that show a subject initial, creation
 * time, attachment icons, a done-over-total count, an unread count and a grade, and opens a detail
 * screen on tap. The data flow matches XueTangHw5_0_5Adapter: setData keeps the caller's list,
 * addData appends to it, and each triggers a full refresh before onBindViewHolder fills the cached
 * views for one position.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.HomeWorkDetailActivity;

import java.util.List;

public class XueTangHw5_0_5TeacherAdapter extends RecyclerView.Adapter<XueTangHw5_0_5TeacherAdapter.ViewHolder> {


    /**
     * Stores the list by reference; null leaves the adapter empty.
     */
    public void setData(List<HomeWork> homeWorkList) {
        this.homeWorkList = homeWorkList;
        notifyDataSetChanged();

    }

    /**
     * Requires setData to have stored a non-null, mutable list; appends to it and redraws every
     * row.
     */
    public void addData(List<HomeWork> homeWorkList) {

        this.homeWorkList.addAll(homeWorkList);
        notifyDataSetChanged();

    }

    List<HomeWork> homeWorkList;
    Context context;
    LayoutInflater inflater;

    public XueTangHw5_0_5TeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the teacher row layout, which must contain every id the ViewHolder looks up.
        View view = inflater.inflate(R.layout.xuetang_hw_5_0_0_teacher_adapter_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeWork homeWork = homeWorkList.get(position);
        // Replaced on each bind so a recycled row opens the homework it now shows.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the other adapter: types "3" and "4" go to
                // HomeWorkDetailActivity_S, "0" goes to HomeWorkDetailActivity, and any other type
                // does nothing.
                if (UserManager.userType.equals("3")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
                if (UserManager.userType.equals("0")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
                if (UserManager.userType.equals("4")) {
                    Intent intent = new Intent(context, HomeWorkDetailActivity_S.class);
                    intent.putExtra("homeworkId", homeWork.getHomeworkId());
                    context.startActivity(intent);
                }
            }
        });
        if (!TextUtils.isEmpty(homeWork.getItemCodeText())) {
            holder.tv_subject.setText(homeWork.getItemCodeText().substring(0, 1));
        } else {
            holder.tv_subject.setText("");
        }
        // Needs a non-null creation time of at least 16 characters, and only that prefix is shown.
        holder.tv_create_time.setText(homeWork.getCTime().substring(0, 16));
        // T3, T4 and T5 drive iv_fabu_02, iv_fabu_03 and iv_fabu_01 respectively, each hidden with
        // GONE when its field is empty.
        if (TextUtils.isEmpty(homeWork.getT3())) {
            holder.iv_fabu_02.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_02.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(homeWork.getT4())) {
            holder.iv_fabu_03.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_03.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(homeWork.getT5())) {
            holder.iv_fabu_01.setVisibility(View.GONE);
        } else {
            holder.iv_fabu_01.setVisibility(View.VISIBLE);
        }

        // Formats done over total as text; for example 12 done of 30 shows 12/30.
        holder.tv_yiwancheng.setText(homeWork.getDoneCount() + "/" + homeWork.getTotalCount());
        // The empty-string prefix turns the count into a String, so setText shows the number
        // itself rather than treating a numeric value as a string resource id.
        holder.tv_daipiyue.setText("" + homeWork.getNoReadCount());
        holder.tv_resource_name.setText(homeWork.getResourceName());
        // Shows the first character of the education text, or a fixed fallback label when it is
        // null or empty.
        if (TextUtils.isEmpty(homeWork.getEducationText())) {
            holder.tv_grade.setText("未知");
        } else {
            holder.tv_grade.setText(homeWork.getEducationText().substring(0, 1));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        return homeWorkList == null ? 0 : homeWorkList.size();
    }

    /**
     * Caches the row's child views once per inflated row for reuse on every later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        ImageView iv_naozhong;
        TextView tv_create_time;
        ImageView iv_fabu_01;
        ImageView iv_fabu_02;
        ImageView iv_fabu_03;
        TextView tv_yiwancheng;
        TextView tv_daipiyue;
        LinearLayout ll_container;
        TextView tv_grade;
        TextView tv_resource_name;

        public ViewHolder(View view) {
            super(view);
            tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            iv_naozhong = ButterKnife.findById(view, R.id.iv_naozhong);
            tv_create_time = ButterKnife.findById(view, R.id.tv_create_time);
            iv_fabu_01 = ButterKnife.findById(view, R.id.iv_fabu_01);
            iv_fabu_02 = ButterKnife.findById(view, R.id.iv_fabu_02);
            iv_fabu_03 = ButterKnife.findById(view, R.id.iv_fabu_03);
            tv_yiwancheng = ButterKnife.findById(view, R.id.tv_yiwancheng);
            tv_daipiyue = ButterKnife.findById(view, R.id.tv_daipiyue);
            ll_container = ButterKnife.findById(view, R.id.ll_container);
            tv_grade = ButterKnife.findById(view, R.id.tv_grade);
            tv_resource_name = ButterKnife.findById(view, R.id.tv_resource_name);

        }
    }
}
