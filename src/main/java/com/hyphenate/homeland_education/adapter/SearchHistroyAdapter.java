/*
 * Supplies one tag view per string for a FlowTagLayout and passes taps on a tag's text on to the
 * listener with that string and its position. setData replaces the list by reference and redraws,
 * and a null list gives no tags.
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

import java.util.List;

/**
 * Search history shown as tags in a FlowTagLayout. Tapping a tag reports its text and position.
 */
public class SearchHistroyAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<String> dataList;
    OnClickListener listener;

    public SearchHistroyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_histroy_adapter_item, parent, false);
        }
        TextView tv_tag = ButterKnife.findById(convertView, R.id.tv_tag);
        // Kept in final locals so the click handler reports the string and position this view was
        // bound to, not the ones from a later reuse.
        final String name = dataList.get(position);
        tv_tag.setText(name);
        // The listener is set on the text view, not on the whole item, and is replaced on each
        // bind so a reused view reports its current tag.
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, so a listener set after the tags
                // were drawn still receives taps.
                if (listener != null) {
                    listener.onCLick(name, position);
                }
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onCLick(String name, int position);
    }
}
