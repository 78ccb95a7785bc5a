/*
 * Binds StudentApply entries to rows that show the avatar, name and nickname. Each entry's
 * dataState decides which of the two buttons are visible, their labels and the tip text. Button
 * taps go to an OnSelectListener with the entry and the position it was bound at. The adapter
 * changes no state when a button is tapped, so a row changes only when the caller edits the entry
 * or passes data again through setData or addData and the list is redrawn.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.StudentApply;
import com.hyphenate.homeland_education.util.ImageLoader;

import java.util.List;

/**
 * The parent's side of parent–child link applications: one row per student, with the buttons and
 * tip text its dataState calls for (0 the parent's own pending request, which can be cancelled;
 * 1 a student's request, which can be agreed or rejected; 2 agreed; 3 rejected by the student;
 * 4 rejected by the parent).
 */
public class ParentApplyAdapter extends RecyclerView.Adapter<ParentApplyAdapter.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Null until setData; getItemCount reports zero rows while it is null.
     */
    List<StudentApply> studentApplies;
    OnSelectListener listener;

    public ParentApplyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<StudentApply> studentApplies) {
        this.studentApplies = studentApplies;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, which must come first.
     */
    public void addData(List<StudentApply> studentApplies) {
        // The entries are added to the same list object that was passed to setData, so the
        // caller's list grows too and must be modifiable.
        this.studentApplies.addAll(studentApplies);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.student_apply_rv_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StudentApply studentApply = studentApplies.get(position);
        String name = studentApply.getStuName();
        holder.tv_name.setText(name);
        // The bean carries only the parent's sex, so no sex icon is shown for the student.
        holder.iv_sex.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder
        // nickname.
        if (TextUtils.isEmpty(studentApply.getNickName())) {
            holder.tv_nickname.setText("昵称:" + "暂无昵称");
        } else {
            holder.tv_nickname.setText("昵称:" + studentApply.getNickName());
        }
        ImageLoader.loadImage(context, holder.iv_img, studentApply.getHeadImg());

        // Kept in a final local so the click handlers below act on the state the row had when it
        // was bound.
        final int dataState = studentApply.getDataState();
        // Every case sets the visibility of both buttons and the tip text, because a recycled
        // holder keeps these from its last row. Example: a holder last used for a state-1 row and
        // then bound to a state-2 row would otherwise still show both buttons.
        switch (dataState) {
            case 0:
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setVisibility(View.VISIBLE);
                // Only the second button is shown in state 0, and its label changes from reject to
                // cancel.
                holder.bt_disagree.setText("取消申请");
                holder.tv_tips.setText("您申请成为" + name + "的家长");
                break;
            case 1:
                holder.bt_agree.setVisibility(View.VISIBLE);
                holder.bt_disagree.setVisibility(View.VISIBLE);
                holder.bt_agree.setText("同意");
                holder.bt_disagree.setText("拒绝");
                holder.tv_tips.setText(name + "申请成为您的孩子");
                break;
            case 2:
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setVisibility(View.GONE);
                holder.tv_tips.setText("审核通过");
                break;
            case 3:
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setVisibility(View.GONE);
                holder.tv_tips.setText(name + "拒绝了你的申请");
                break;
            case 4:
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setVisibility(View.GONE);
                holder.tv_tips.setText("您拒绝了来自" + name + "的申请");
                break;
            // Any other state hides both buttons and clears the tip.
            default:
                holder.bt_agree.setVisibility(View.GONE);
                holder.bt_disagree.setVisibility(View.GONE);
                holder.tv_tips.setText("");
                break;
        }

        // A new listener is set on each bind, replacing the old one, so the button always acts on
        // the entry bound to this holder right now.
        holder.bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in state 1, the only state in which this button is shown.
                if (dataState == 1 && listener != null) {
                    listener.onAgree(studentApply, position);
                }
            }
        });
        // Rejects a student's request (state 1) or cancels the parent's own one (state 0).
        holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The same button means reject in state 1 and cancel in state 0, so the state
                // picks which callback runs. In other states the tap does nothing.
                if (dataState == 1) {
                    listener.onDisAgree(studentApply, position);
                } else if (dataState == 0) {
                    listener.onCancel(studentApply, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentApplies == null ? 0 : studentApplies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        Button bt_agree;
        ImageView iv_sex;
        TextView tv_nickname;
        Button bt_disagree;
        TextView tv_tips;

        public ViewHolder(View view) {
            super(view);
            iv_img = ButterKnife.findById(view, R.id.iv_img);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            bt_agree = ButterKnife.findById(view, R.id.bt_agree);
            iv_sex = ButterKnife.findById(view, R.id.iv_sex);
            tv_nickname = ButterKnife.findById(view, R.id.tv_nickname);
            bt_disagree = ButterKnife.findById(view, R.id.bt_disagree);
            tv_tips = ButterKnife.findById(view, R.id.tv_tips);
        }
    }

    public interface OnSelectListener {
        void onAgree(StudentApply apply, int position);

        void onDisAgree(StudentApply apply, int position);

        void onCancel(StudentApply apply, int position);
    }
}
