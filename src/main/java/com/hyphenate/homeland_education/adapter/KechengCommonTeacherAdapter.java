/*
 * Shows a list of teachers from a ResourceBean, each row with a round avatar loaded through
 * ImageLoader and the full name. A tap on a row's container reports only its adapter position to
 * the registered OnClickListener. The receiver must therefore look the teacher up in the same list
 * it passed to setData. setData swaps the list by reference and redraws all rows, and a null list
 * shows nothing.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KechengCommonTeacherAdapter extends RecyclerView.Adapter<KechengCommonTeacherAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ResourceBean.TeacherList> teacherLists;

    public KechengCommonTeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ResourceBean.TeacherList> teacherLists) {
        this.teacherLists = teacherLists;
        notifyDataSetChanged();
    }

    @Override
    public KechengCommonTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.kecheng_common_teacher_rv_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KechengCommonTeacherAdapter.ViewHolder holder, final int position) {
        // No null check is needed here, because getItemCount returns 0 for a null list, so binding
        // only happens once a list is present.
        ResourceBean.TeacherList teacherList = teacherLists.get(position);
        ImageLoader.loadImage(context, holder.iv_img, teacherList.getHeadImg());
        holder.tv_name.setText(teacherList.getFullName());
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnClickListener has been called are dropped.
                if (listener != null) {
                    // Position is the one captured at bind time. Every data change here goes
                    // through notifyDataSetChanged, which rebinds the rows, so the value stays
                    // current.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teacherLists == null ? 0 : teacherLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_img;
        TextView tv_name;
        LinearLayout ll_container;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = ButterKnife.findById(itemView, R.id.iv_img);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            ll_container = ButterKnife.findById(itemView, R.id.ll_container);
        }
    }

    /**
     * Written by setOnClickListener; while it is null, taps reach no one.
     */
    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
