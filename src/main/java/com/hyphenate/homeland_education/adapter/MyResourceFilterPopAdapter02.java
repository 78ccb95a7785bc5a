/*
 * Backs a single-choice checkbox list whose row 0 is a fixed "全部" entry and whose later rows show
 * the names of the DicBeans passed to setData. checkedPosition holds the chosen row. Tapping an
 * unchecked box stores its position, passes it with the row's DicBean to the OnCheckListener and
 * redraws all rows so only that one is checked. setOnCheckListener must be called before the first
 * tap.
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
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.popupwindow.OnCheckListener;

import java.util.List;

/**
 * jiaopubanben
 * */

public class MyResourceFilterPopAdapter02 extends BaseAdapter {
    private String[] data_subject = {"全部","人教版", "苏教版", "沪教版"};

    private int checkedPosition = 0;

    OnCheckListener listener = null;
    LayoutInflater inflater;
    public MyResourceFilterPopAdapter02(Context context) {
        inflater = LayoutInflater.from(context);
    }
    List<DicBean> dicBeanList;
    public void setData(List<DicBean> dicBeanList){
        checkedPosition = 0;
        this.dicBeanList = dicBeanList;
    }
    @Override
    public int getCount() {
        // A null list gives no rows, not even "全部"; a list of three gives four rows.
        return dicBeanList == null ? 0 : dicBeanList.size() +1;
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
        View itemView = inflater.inflate(R.layout.resource_choose_teaching_version,null);
        CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb);
        if(position == 0){
            cb.setText("全部");
        }else {
            // Row positions are one ahead of list indexes because of the "全部" row: position 2
            // reads list index 1.
            DicBean dicBean = dicBeanList.get(position - 1);
            cb.setText(dicBean.getDicName());
            cb.setTag(dicBean);
        }
        // 如果checked==position,表示当前选择的是该项,所以当前项选中
        if (checkedPosition == position) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // 判断当前是否处于选中状态
                if (isChecked) {
                    checkedPosition = position;
                    // Row 0 carries no tag, so choosing "全部" passes null as the DicBean.
                    listener.OnCheck(position, (DicBean) buttonView.getTag());
                    notifyDataSetChanged();
                } else {
                    // Unchecking is undone, so tapping the chosen row leaves it chosen and exactly
                    // one row stays selected.
                    buttonView.setChecked(true);
                }
            }
        });
        return itemView;
    }
    public void setOnCheckListener(OnCheckListener listener){
        this.listener = listener;
    }
}
