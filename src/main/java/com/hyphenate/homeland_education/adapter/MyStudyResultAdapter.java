/*
 * Shows one row per MyStudyResult with its item code text, achieve value and rn value. Rows are
 * recycled through a ViewHolder stored in the view's tag, and setData only stores the list, so the
 * caller refreshes the list view.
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

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyStudyResult;

import java.util.List;

/**
 * 我的学情界面中，listview 中每一项的显示
 */

public class MyStudyResultAdapter extends BaseAdapter {

    LayoutInflater inflater;
    public MyStudyResultAdapter (Context context){
        inflater = LayoutInflater.from(context);
    }
    List<MyStudyResult> myStudyResultList;
    /**
     * Does not notify the list view; a null list yields zero rows.
     */
    public void setData(List<MyStudyResult>myStudyResultList){
        this.myStudyResultList = myStudyResultList;
    }
    @Override
    public int getCount() {
        return myStudyResultList == null ? 0 : myStudyResultList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyStudyResult myStudyResult = myStudyResultList.get(position);
        ViewHolder viewHolder = null;
        // Only a fresh inflate builds a ViewHolder; a recycled view reuses the one in its tag, and
        // all three texts are rewritten so none keep the previous row's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_study_result_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_type.setText(myStudyResult.getItemCodeText());
        // Joining with an empty string gives a CharSequence, so a number is shown as text rather
        // than going to the setText overload that takes a resource id.
        viewHolder.tv_score.setText(""+myStudyResult.getAchieveValue());
        viewHolder.tv_sort.setText(myStudyResult.getRn()+"");

        return convertView;
    }
    class ViewHolder {
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_score)
        TextView tv_score;
        @Bind(R.id.tv_sort)
        TextView tv_sort;
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
