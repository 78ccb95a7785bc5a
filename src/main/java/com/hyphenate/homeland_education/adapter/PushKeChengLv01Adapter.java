/*
 * Feeds a list of ResourceBean entries to a list view, one row each, showing getResourceName in
 * tv_name. setData replaces the list by reference and redraws; rows passed back as convertView are
 * reused.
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
import com.hyphenate.homeland_education.bean.ResourceBean;

import java.util.List;

/**
 * First level of the push-to-course picker: one row per course, showing its name. Row taps are
 * handled by the list's OnItemClickListener with the same positions as the list given to setData.
 */
public class PushKeChengLv01Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<ResourceBean> resourceBeanList;

    public PushKeChengLv01Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ResourceBean> resourceBeanList) {
        this.resourceBeanList = resourceBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return resourceBeanList == null ? 0 : resourceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resourceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a click callback's id and position are the same index
        // into the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.push_kecheng_lv01_adapter_item, parent, false);
        }
        // The text view is looked up on every call, since no holder is stored on the reused row.
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        tv_name.setText(resourceBeanList.get(position).getResourceName());
        return convertView;
    }
}
