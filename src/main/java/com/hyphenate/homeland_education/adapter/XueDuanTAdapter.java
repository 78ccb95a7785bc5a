/*
 * Shows each TeacherAuth as a selectable chip labelled with its T1 text only, and keeps at most
 * one chip highlighted through the shared selectedPosition field. setData and setSelectedPosition
 * replace the list or the highlight and redraw every row. A tap moves the highlight, redraws the
 * rows and hands the listener the tapped position together with the whole TeacherAuth object, so
 * the caller can read any of its fields.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeacherAuth;

import java.util.List;

public class XueDuanTAdapter extends RecyclerView.Adapter<XueDuanTAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<TeacherAuth> teacherAuthList;
    Context context;

    /**
     * Stays null until setOnItemClickListener is called; the highlight still moves on tap without
     * it.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    //声明自定义的接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Gets the adapter position and the bound TeacherAuth instead of separate field values.
         */
        void onItemClick(View view, int postion, TeacherAuth teacherAuth);
    }


    public XueDuanTAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TeacherAuth> teacherAuthList) {
        this.teacherAuthList = teacherAuthList;
        notifyDataSetChanged();
    }

    /**
     * Any position with no matching row, such as -1, leaves every chip unchecked after the redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The default of 0 checks the first chip as soon as data arrives.
     */
    public int selectedPosition=0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_filter_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherAuth teacherAuth = teacherAuthList.get(position);
        // Each bind resets both the background and the text colour, so a recycled holder never
        // keeps a stale checked look.
        if (position==selectedPosition){
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.app_main_gray_text));
        }
        // Unlike the two-text chip list, only T1Text is shown here.
        holder.tv_name.setText(teacherAuth.getT1Text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before notifyDataSetChanged, so the redraw already sees the new highlight.
                selectedPosition = position;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The position passed here is the one captured at bind time; it stays valid
                    // because every change rebinds all rows.
                    mOnItemClickListener.onItemClick(v,position,teacherAuth);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        return teacherAuthList == null ? 0 : teacherAuthList.size();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

}
