/*
 * Backs a grid of four fixed labels shown as single-choice check boxes, with exactly one position
 * checked at a time. Tapping a box records its position, reports it to the OnCheckListener and
 * redraws the grid so the other boxes turn unchecked. Tapping the checked box again rechecks it,
 * so the selection can never be cleared.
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

public class MyCourseResourcePopAdapter00 extends BaseAdapter {
    LayoutInflater inflater;
    private String[] data_subject01 = {"教案", "课件", "练习", "试卷"};
    /**
     * Position 0 stays selected until the user picks another one.
     */
    private int checkedPosition = 0;
    public MyCourseResourcePopAdapter00(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data_subject01.length;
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
        // A fresh view is inflated on every call. Its check state below is therefore set before
        // any listener is attached, and setting it does not fire onCheckedChanged.
        View v = inflater.inflate(R.layout.mycoursetinycourse_pop_gv_item, null);
        CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
        cb.setText(data_subject01[position]);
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
                    // Called without a null check, so setOnCheckListener must run before the user
                    // taps a box.
                    listener.OnCheck(position);//接口暴露
                    notifyDataSetChanged();
                } else {
                    buttonView.setChecked(true);
                }
            }
        });
        return v;
    }

    OnCheckListener listener;

    public interface OnCheckListener {
        public void OnCheck(int position);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }
}
