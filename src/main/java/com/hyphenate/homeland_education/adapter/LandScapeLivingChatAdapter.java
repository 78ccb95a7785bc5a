/*
 * Backs a list adapter of chat messages, rendering each FastChat as a "name:" label followed by
 * its message in a MyTextViewEx. Messages are only ever appended. addData lets a caller batch
 * several appends and redraw once by passing isRefresh true on the last one. Row views are
 * recycled through a ViewHolder stored in the view's tag, whose fields ButterKnife fills from the
 * @Bind annotations.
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

public class LandScapeLivingChatAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<FastChat> fastChatList;

    public LandScapeLivingChatAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fastChatList = new ArrayList<>();
    }

    /**
     * With isRefresh false the list grows but the view is not told, so the new entries show only
     * after a later call with true or another notifyDataSetChanged.
     */
    public void addData(FastChat fastChat, boolean isRefresh) {
        fastChatList.add(fastChat);
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fastChatList == null ? 0 : fastChatList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; getView reads rows straight from fastChatList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FastChat fastChat = fastChatList.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. Otherwise the holder is
        // taken back from the tag, which skips repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.landscape_living_chat_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // For a FastChat named Tom with message hi, the label reads "Tom:" and the content view
        // shows hi.
        viewHolder.tv_name.setText(fastChat.getName() + ":");
        viewHolder.tv_content.setChatContent(fastChat.getMessage(), fastChat.getMessage());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        MyTextViewEx tv_content;

        public ViewHolder(View convertView) {
            // Fills tv_name and tv_content from the row. This runs once per inflated row, since
            // recycled rows reuse the holder stored in their tag.
            ButterKnife.bind(this, convertView);
        }
    }
}
