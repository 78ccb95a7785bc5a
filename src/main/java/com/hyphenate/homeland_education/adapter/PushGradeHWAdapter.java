/*
 * Shows each MyGradeOrgList entry as a checkbox, keeps each entry's checked flag in step with its
 * box, and passes the whole list to the OnChooseListener after every change. setData only replaces
 * the list reference and does not call notifyDataSetChanged, so the caller must refresh the view
 * after setting data.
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
import com.hyphenate.homeland_education.eventbusbean.MyGradeOrgList;

import java.util.List;

public class PushGradeHWAdapter extends BaseAdapter {
    List<MyGradeOrgList> myGradeOrgLists;
    LayoutInflater inflater;
    Context context;

    public PushGradeHWAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<MyGradeOrgList> myGradeOrgLists){
        this.myGradeOrgLists = myGradeOrgLists;
    }

    @Override
    public int getCount() {
        return myGradeOrgLists==null?0:myGradeOrgLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A fresh row is inflated on every call and convertView is ignored, so no state carries over
     * between rows. The listener is attached before the stored flag is applied, so an entry
     * already checked fires OnChoose while its row is drawn, provided the box starts unchecked; a
     * listener must therefore be set before the list is shown.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = inflater.inflate(R.layout.push_grade_homework_gv_item, null);
        MyGradeOrgList myGradeOrgList = myGradeOrgLists.get(position);
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        // The label is the org name followed directly by the class name, with no separator.
        cb.setText(myGradeOrgList.getOrgName() + myGradeOrgList.getClassName());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    myGradeOrgLists.get(position).setChecked(true);
                } else {
                    myGradeOrgLists.get(position).setChecked(false);
                }
                listener.OnChoose(myGradeOrgLists);
            }
        });
        if (myGradeOrgLists.get(position).isChecked()) {
            cb.setChecked(true);
        }
        return view;
    }
    OnChooseListener listener;

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        void OnChoose(List<MyGradeOrgList> myGradeOrgLists);
    }
}
