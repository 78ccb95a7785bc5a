/*
 * Binds a list of MessageList items into RecyclerView rows, one row per item, showing the title,
 * body and creation time as given. The list is held by reference: setData replaces it, addData
 * appends to it, and both redraw every row.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MessageList;

import java.util.List;

/**
 * The message list: title, text and time of each message.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<MessageList> dataList;

    public MessageListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MessageList> dataList) {
        // The caller's list is kept, not copied; null shows no rows.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, which must come first.
     */
    public void addData(List<MessageList> list) {
        // The new items go into the caller's list itself, so that list grows too.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.message_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row position is the list index; the time text is shown as stored, without
        // formatting.
        MessageList msg = dataList.get(position);
        holder.tv_title.setText(msg.getInfTitle());
        holder.tv_content.setText(msg.getInfBody());
        holder.tv_time.setText(msg.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData gets a list.
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = ButterKnife.findById(itemView, R.id.tv_title);
            tv_content = ButterKnife.findById(itemView, R.id.tv_content);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
        }
    }
}
