/*
 * Presents TeachMater choices as checkboxes with a leading "全部" entry at position 0, allowing one
 * checked row. getView checks the box whose position equals checkedPosition. When the user checks
 * another box, its position is saved, handed with the row's TeachMater to the OnCheck04Listener,
 * and the list is redrawn so only the new row shows checked. setOnCheckListener needs to be called
 * before the first tap.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.TeachMater;
import com.hyphenate.homeland_education.popupwindow.OnCheck04Listener;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

public class MyResourceFilterPopAdapter06 extends BaseAdapter {

    private int checkedPosition = 0;

    OnCheck04Listener listener = null;
    LayoutInflater inflater;

    public MyResourceFilterPopAdapter06(Context context) {
        inflater = LayoutInflater.from(context);
    }

    List<TeachMater> teachMaterList;

    public void setData(List<TeachMater> teachMaterList) {
        this.teachMaterList = teachMaterList;
        // Selection is reset to "全部", but rows update only when the list is next refreshed.
        checkedPosition = 0;
    }

    @Override
    public int getCount() {
        // The "全部" row is counted even for a null list, giving 1; six TeachMaters give seven rows.
        return teachMaterList != null ? teachMaterList.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.resource_choose_teaching_version, null);
        CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb);
        if (position == 0) {
            cb.setText("全部");
        } else {

            // The list index is position minus one because of "全部": position 4 reads index 3.
            TeachMater teachMater = teachMaterList.get(position - 1);
            cb.setText(teachMater.getText());
            cb.setTag(teachMater);
        }
        // 如果checked==position,表示当前选择的是该项,所以当前项选中
        if (checkedPosition == position) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 判断当前是否处于选中状态
                if (isChecked) {
                    T.log("isChecked");
                    checkedPosition = position;
                    // Row 0 has no tag, so the listener gets null when "全部" is picked.
                    listener.OnCheck(position, (TeachMater) buttonView.getTag());
                    notifyDataSetChanged();
                } else {
                    // Undoing an uncheck keeps the tapped row selected, so some row is always
                    // chosen.
                    buttonView.setChecked(true);
                }
            }
        });
        return itemView;
    }

    public void setOnCheckListener(OnCheck04Listener listener) {
        this.listener = listener;
    }
}
