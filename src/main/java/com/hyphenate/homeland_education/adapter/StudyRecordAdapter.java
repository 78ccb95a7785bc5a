/*
 * Shows each ResourceBean in records as a row with its resource name and creation time. The
 * ViewHolder looks up both text views once, when a row is inflated, and every bind reuses them.
 * getItemCount and onBindViewHolder read the same list, so every bound position falls inside it.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Study records: the name of each resource studied and when. The study-record screen loads no
 * records, so the list stays as built: empty.
 */
public class StudyRecordAdapter extends RecyclerView.Adapter<StudyRecordAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty and nothing in this class adds to it, so until the list gets entries
     * getItemCount returns 0 and no row is ever bound.
     */
    List<ResourceBean> records = new ArrayList<>();

    public StudyRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the item layout's size parameters apply.
        View view = inflater.inflate(R.layout.study_record_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the record at bind time, so a row shows whatever the list holds when it is bound
        // or rebound.
        ResourceBean record = records.get(position);
        holder.tv_name.setText(record.getResourceName());
        holder.tv_time.setText(record.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
        }
    }
}
