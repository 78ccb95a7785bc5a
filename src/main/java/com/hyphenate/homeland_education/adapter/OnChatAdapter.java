/*
 * Copies chat messages from the PublicChatManager and PrivateChatManager singletons into a
 * snapshot of Row objects, then shows each one as sender, time and text. The rows change only when
 * init runs, so messages that arrive later appear only after the next init call. Each manager list
 * is read while holding a lock on that list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.chat.PrivateChatManager;
import com.hyphenate.homeland_education.chat.PrivateChatMessage;
import com.hyphenate.homeland_education.chat.PublicChatManager;
import com.hyphenate.homeland_education.chat.PublicChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Messages of one live-class chat, oldest first: the public chat, or the private conversation
 * with one user. init() reloads the rows from PublicChatManager / PrivateChatManager.
 */
public class OnChatAdapter extends BaseAdapter {

    /** The user id that stands for the public chat. */
    private static final long PUBLIC_CHAT = -1000;

    Context context;
    LayoutInflater inflater;
    List<Row> rows = new ArrayList<>();
    /**
     * One formatter is shared by all rows. It prints only hours, minutes and seconds, so messages
     * from different days can show the same time.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public OnChatAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param userId -1000 for the public chat, otherwise the other party of a private chat
     */
    public void init(long userId) {
        // Rows are collected in a new list and swapped in at the end, so getView never reads a
        // list that is still being filled.
        List<Row> loaded = new ArrayList<>();
        if (userId == PUBLIC_CHAT) {
            List<PublicChatMessage> messages = PublicChatManager.getIns().getMsgList();
            // Holding the list's own monitor while iterating keeps the copy from interleaving with
            // any other code that changes the list under the same lock.
            synchronized (messages) {
                for (PublicChatMessage message : messages) {
                    loaded.add(new Row(message.getSendUserName(), message.getText(), message.getTime()));
                }
            }
        } else {
            // Each entry is a map keyed by user id. Only entries that hold a message for userId
            // become rows, in list order. Example: entries {5:a}, {7:b}, {5:c} with userId 5 give
            // the rows a, c.
            List<Map<Long, PrivateChatMessage>> entries = PrivateChatManager.getIns().getPrivateChatMapList();
            synchronized (entries) {
                for (Map<Long, PrivateChatMessage> entry : entries) {
                    PrivateChatMessage message = entry.get(userId);
                    if (message != null) {
                        loaded.add(new Row(message.getSendUserName(), message.getText(), message.getTime()));
                    }
                }
            }
        }
        rows = loaded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.on_chat_adapter_item, parent, false);
        }
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        TextView tv_time = ButterKnife.findById(convertView, R.id.tv_time);
        TextView tv_content = ButterKnife.findById(convertView, R.id.tv_content);
        Row row = rows.get(position);
        // A null sender or text is shown as empty.
        tv_name.setText(row.sender == null ? "" : row.sender);
        // A time of 0 or less shows no time at all, rather than a formatted epoch value.
        tv_time.setText(row.time > 0 ? timeFormat.format(new Date(row.time)) : "");
        tv_content.setText(row.text == null ? "" : row.text);
        return convertView;
    }

    static class Row {
        final String sender;
        final String text;
        final long time;

        Row(String sender, String text, long time) {
            this.sender = sender;
            this.text = text;
            this.time = time;
        }
    }
}
