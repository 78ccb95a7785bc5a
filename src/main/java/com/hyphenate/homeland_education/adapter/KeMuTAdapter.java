/*
 * Lists TeacherAuth entries as toggle chips, showing each entry's getT2Text. Any number of chips
 * can be selected, and selected ones get the checked background with white text. Selection is held
 * in selectedPositions as decimal strings of row indexes, for example "3", not as TeacherAuth
 * objects. setData clears the selection, and callers may swap in their own list or read it back.
 * Each tap flips the tapped index, redraws every row and then reports the row and its TeacherAuth
 * to the listener.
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

import java.util.ArrayList;
import java.util.List;

public class KeMuTAdapter extends RecyclerView.Adapter<KeMuTAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    List<TeacherAuth> teacherAuthList;

    /**
     * Membership tests and removal compare against "" + position, so entries must be written in
     * that same form, for example "0" and not "00".
     */
    List<String> selectedPositions;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public KeMuTAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        selectedPositions = new ArrayList<>();
    }

    public void setData(List<TeacherAuth> teacherAuthList) {
        this.teacherAuthList = teacherAuthList;
        // Clearing matters because indexes kept from the old list would mark unrelated rows in the
        // new one.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * The given list is kept by reference, so later taps add to and remove from the caller's own
     * list.
     */
    public void setSelectedPositions(List<String> selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a snapshot, so it reflects every later tap.
     */
    public List<String> getSelectedPositions() {
        return this.selectedPositions;
    }

    @Override
    public KeMuTAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ziyuan_filter_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KeMuTAdapter.ViewHolder holder, final int position) {
        final TeacherAuth teacherAuth = teacherAuthList.get(position);
        if (selectedPositions.contains("" + position)) {
            holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.ziyuan_hor_type_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }
        holder.tv_name.setText(teacherAuth.getT2Text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove is given a String, so it removes by equality rather than by index: "2"
                // drops the entry for row 2 wherever it sits in the list.
                if (selectedPositions.contains("" + position)) {
                    selectedPositions.remove("" + position);
                } else {
                    selectedPositions.add("" + position);
                }
                notifyDataSetChanged();
                // The listener runs after the toggle, so reading getSelectedPositions there gives
                // the updated set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, teacherAuth);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teacherAuthList == null ? 0 : teacherAuthList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, TeacherAuth data);
    }
}
