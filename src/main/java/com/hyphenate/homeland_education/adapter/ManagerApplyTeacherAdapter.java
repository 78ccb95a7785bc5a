/*
 * Shows teacher records as RecyclerView rows with avatar, full name, two numeric counts and
 * subject. Tapping a row starts TeacherDetailActivity with the teacher's userId in a Bundle.
 * setData replaces the list reference. addData appends to that same list, so setData must first
 * have supplied a non-null, modifiable list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Teacher;
import com.hyphenate.homeland_education.ui.TeacherDetailActivity;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ManagerApplyTeacherAdapter extends RecyclerView.Adapter<ManagerApplyTeacherAdapter.ViewHolder> {
    List<Teacher> teacherList;
    Context context;
    LayoutInflater inflater;

    public void setData(List<Teacher> teacherList) {
        this.teacherList = teacherList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the list given earlier through setData, so the caller's list object grows too.
     */
    public void addData(List<Teacher> teacherList) {
        this.teacherList.addAll(teacherList);
        notifyDataSetChanged();
    }

    public ManagerApplyTeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with no parent ViewGroup, so the view is returned on its own and not
        // attached.
        View view = inflater.inflate(R.layout.manager_apply_teacher_adapter_item, null);
        ManagerApplyTeacherAdapter.ViewHolder viewHolder = new ManagerApplyTeacherAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Teacher teacher = teacherList.get(position);

        // The listener is created on every bind and captures this row's teacher, so a recycled row
        // opens the teacher it currently shows.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the user id under the key "userId".
                bundle.putInt("userId",teacher.getUserId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        ImageLoader.loadImage(context, holder.iv_img, teacher.getHeadImg());
        holder.tv_title.setText(teacher.getFullName());
        // Appending "" turns the int counts into text. setText with a bare int would be read as a
        // string resource id.
        holder.tv_02.setText(teacher.getVideoNum() + "");
        holder.tv_03.setText(teacher.getFileNum() + "");
        // TextUtils.isEmpty treats both null and "" as missing, and either one shows the
        // placeholder "未知".
        if (TextUtils.isEmpty(teacher.getT2Text())) {
            holder.tv_subject.setText("未知");
        } else {
            holder.tv_subject.setText(teacher.getT2Text());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return teacherList == null ? 0 : teacherList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_container;

        TextView tv_title;
        TextView tv_02;
        TextView tv_03;
        TextView tv_subject;
        TextView tv_apply_time;

        CircleImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_02 = ButterKnife.findById(itemView, R.id.tv_02);
            tv_03 = ButterKnife.findById(itemView, R.id.tv_03);
            tv_subject = ButterKnife.findById(itemView, R.id.tv_subject);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_apply_time = ButterKnife.findById(itemView, R.id.tv_apply_time);
        }
    }
}
