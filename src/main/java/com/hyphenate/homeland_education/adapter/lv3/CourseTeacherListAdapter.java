/*
 * Lists a course's teachers in one of two modes. In normal mode each row shows a delete area; in
 * edit mode each row shows a radio button for picking exactly one teacher. The choice is held as a
 * row index in selectTeacherPosition rather than on the items, with -1 meaning nothing is picked,
 * and callers read it through getSelectTeacherPosition. setEdit clears that choice whenever the
 * mode changes, and each radio click rebinds every row so the previous choice is unchecked.
 */
package com.hyphenate.homeland_education.adapter.lv3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyTeacherLv3;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseTeacherListAdapter extends RecyclerView.Adapter<CourseTeacherListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MyTeacherLv3> myTeacherLv3List;
    boolean isEdit = false;
    /**
     * Index into myTeacherLv3List of the picked row, or -1 when none. setData does not adjust it
     * when it replaces the list.
     */
    int selectTeacherPosition = -1;

    public int getSelectTeacherPosition() {
        return selectTeacherPosition;
    }

    /**
     * Sets the index without rebinding, so the radio buttons show it only after the next bind.
     */
    public void setSelectTeacherPosition(int selectTeacherPosition) {
        this.selectTeacherPosition = selectTeacherPosition;
    }

    public CourseTeacherListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MyTeacherLv3> myTeacherLv3List) {
        this.myTeacherLv3List = myTeacherLv3List;
        notifyDataSetChanged();
    }

    /**
     * Clearing the choice on every mode switch means a selection never carries over from one edit
     * session to the next.
     */
    public void setEdit(boolean edit) {
        selectTeacherPosition = -1;
        isEdit = edit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_teacher_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MyTeacherLv3 myTeacherLv3 = myTeacherLv3List.get(position);
        if (isEdit) {
            holder.radiobt.setVisibility(View.VISIBLE);
            holder.ll_delete_teacher.setVisibility(View.GONE);
        } else {
            holder.radiobt.setVisibility(View.GONE);
            holder.ll_delete_teacher.setVisibility(View.VISIBLE);
        }
        holder.ll_delete_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.radiobt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected is ignored. A new choice triggers a
                // full rebind, because radio buttons in separate rows are not grouped and the old
                // one would stay checked. For example, picking row 3 while row 1 is selected sets
                // the index to 3, and the rebind unchecks row 1 and checks row 3.
                if (selectTeacherPosition != position) {
                    selectTeacherPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        // The checked state is set on both branches, so a recycled holder never keeps the previous
        // row's check.
        if (selectTeacherPosition == position) {
            holder.radiobt.setChecked(true);
        } else {
            holder.radiobt.setChecked(false);
        }
        Glide.with(context).load(myTeacherLv3.getHeadImg()).into(holder.iv_user_head);
        holder.tv_name.setText(myTeacherLv3.getFullName());
        holder.tv_resource_count.setText("现有课程" + myTeacherLv3.getResourceCount() + "节");
    }

    @Override
    public int getItemCount() {
        return myTeacherLv3List == null ? 0 : myTeacherLv3List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_head;
        TextView tv_name;
        TextView tv_resource_count;
        LinearLayout ll_delete_teacher;
        RadioButton radiobt;
        public ViewHolder(View view) {
            super(view);
            iv_user_head = (CircleImageView) ButterKnife.findById(view, R.id.iv_user_head);
            tv_name = (TextView) ButterKnife.findById(view, R.id.tv_name);
            tv_resource_count = (TextView) ButterKnife.findById(view, R.id.tv_resource_count);
            ll_delete_teacher = (LinearLayout) ButterKnife.findById(view, R.id.ll_delete_teacher);
            radiobt = (RadioButton) ButterKnife.findById(view, R.id.radiobt);
        }
    }
}
