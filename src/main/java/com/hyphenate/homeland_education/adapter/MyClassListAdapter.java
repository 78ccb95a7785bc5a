/*
 * Feeds a list of strings to a list view, one row each, writing the string into the row's tv_name.
 * Rows that the list view passes back as convertView are reused; new ones are inflated only when
 * none is given.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The student's classes, one name per row. The "我的班级" screen loads no classes, so the list
 * stays as built: empty.
 */
public class MyClassListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Built at construction and never replaced, so getCount and getView need no null check.
     */
    List<String> classNames = new ArrayList<>();

    public MyClassListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return classNames.size();
    }

    @Override
    public Object getItem(int position) {
        return classNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_class_list_adapter_item, parent, false);
        }
        // The text view is looked up again on each call because no holder is stored on the reused
        // row.
        TextView tv_name = ButterKnife.findById(convertView, R.id.tv_name);
        tv_name.setText(classNames.get(position));
        return convertView;
    }
}
