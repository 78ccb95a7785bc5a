/*
 * Backs a single-choice grid of fixed labels, using the four-label set when popType is 1 and the
 * two-label set for any other value. Checking a box stores its position, reports it to the
 * OnCheckListener and redraws the grid so only that box stays checked. Unchecking the current box
 * rechecks it. Each getView call inflates a new cell and sets its check state before attaching the
 * listener, so the redraw itself sends no callbacks.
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

public class MyCourseTinyCoursePopAdapter03 extends BaseAdapter{
    LayoutInflater inflater;
    private String[] data_subject01 = {"我的", "同校", "收藏", "推荐"};
    private String[] data_subject02 = {"我的", "同校"};
    private int checkedPosition = 0;
    /**
     * Fixed at construction. getCount and getView branch on it the same way, so a position always
     * indexes the array whose length was reported.
     */
    int popType;

    public MyCourseTinyCoursePopAdapter03(Context mContext, int popType) {
        this.inflater = LayoutInflater.from(mContext);
        this.popType=popType;
    }

    @Override
    public int getCount() {
        if(popType==1){
            return data_subject01.length;
        }else {
            return data_subject02.length;
        }

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View v = inflater.inflate(R.layout.mycoursetinycourse_pop_gv_item, null);
        CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
        if(popType==1){
            cb.setText(data_subject01[position]);
        }else {
            cb.setText(data_subject02[position]);
        }


        // checkedPosition starts at 0, so the first label stays selected until the user chooses
        // another.
        if (checkedPosition == position) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedPosition = position;
                    // Reports only the index into the chosen label set: with popType 2, position 1
                    // is the second of two labels. The listener must be set before any tap.
                    listener.OnCheck(position);//接口暴露
                    notifyDataSetChanged();
                } else {
                    buttonView.setChecked(true);
                }
            }
        });
        return v;
    }

    MyCourseTinyCoursePopAdapter03.OnCheckListener listener;

    public interface OnCheckListener {
        public void OnCheck(int position);
    }

    public void setOnCheckListener(MyCourseTinyCoursePopAdapter03.OnCheckListener listener) {
        this.listener = listener;
    }
}
