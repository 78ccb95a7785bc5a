/*
 * Displays level records in a RecyclerView, each row showing the record's remark and its update
 * value with a plus sign in front. setData replaces the list and refreshes every row. Until it is
 * called the list is null and the adapter reports zero items. Each holder looks up its row views
 * once and reuses them on every rebind.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.LevelRecord;

import java.util.List;

public class JiaSuOptionAdapter extends RecyclerView.Adapter<JiaSuOptionAdapter.ViewHolder> {
    List<LevelRecord> levelRecords;
    Context context;
    LayoutInflater inflater;

    public JiaSuOptionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<LevelRecord> levelRecords) {
        this.levelRecords = levelRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the attaching to RecyclerView.
        View v = inflater.inflate(R.layout.jiasu_option_adapter_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list must be set before binding, but RecyclerView only binds positions below
        // getItemCount, which is zero while the list is null.
        LevelRecord levelRecord = levelRecords.get(position);
        holder.tv_option_name.setText(levelRecord.getRemark());
        // A plus sign is always put in front of the value, so an update value of 5 shows as +5.
        holder.tv_number.setText("+" + levelRecord.getUpdateValue());
    }

    @Override
    public int getItemCount() {
        return levelRecords == null ? 0 : levelRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_option_name;
        TextView tv_number;
        ImageView iv_status;
        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once when the holder is built, so onBindViewHolder only sets text.
            tv_option_name = (TextView) ButterKnife.findById(itemView, R.id.tv_option_name);
            tv_number = (TextView) ButterKnife.findById(itemView, R.id.tv_number);
            iv_status = (ImageView) ButterKnife.findById(itemView, R.id.iv_status);
        }
    }
}
