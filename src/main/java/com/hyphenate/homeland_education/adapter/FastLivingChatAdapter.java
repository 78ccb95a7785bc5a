/*
 * Shows chat messages in a ListView, one row per FastChat with the sender name and the message
 * text. addData is the only way to add entries: it appends and calls notifyDataSetChanged, and
 * getView reads back the same list by position. A newly inflated row stores its ViewHolder as the
 * view tag, and a recycled row gets it back from that tag.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.view.MyTextViewEx;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FastChat;

import java.util.ArrayList;
import java.util.List;

public class FastLivingChatAdapter extends BaseAdapter {
    Context context;
    List<FastChat> fastChatList;
    LayoutInflater inflater;

    public FastLivingChatAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fastChatList = new ArrayList<>();
    }

    public void addData(FastChat fastChat) {
        this.fastChatList.add(fastChat);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fastChatList == null ? 0 : fastChatList.size();
    }

    /**
     * Items are not exposed through the adapter: every position gives null here, and getItemId
     * gives 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        FastChat fastChat = fastChatList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fast_living_chat_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A trailing colon separates sender from message, so name N shows as N:.
        viewHolder.tv_name.setText(fastChat.getName() + ":");
        // The message text is passed as both arguments of setChatContent.
        viewHolder.tv_content.setChatContent(fastChat.getMessage(), fastChat.getMessage());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        MyTextViewEx tv_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
