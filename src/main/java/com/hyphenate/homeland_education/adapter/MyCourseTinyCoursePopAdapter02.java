/*
 * Backs a single-choice grade grid whose first cell is a fixed "全部" entry, with each later cell
 * showing one GradeList. Checking a box stores its position, passes the box's GradeList tag to
 * this class's own OnCheckListener, and redraws the grid so only that box is checked. Unchecking a
 * box triggers nothing here: checkedPosition stays the same and the box shows unchecked until the
 * next redraw.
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
import com.hyphenate.homeland_education.bean.GradeList;

import java.util.List;

/**
 * 年级的弹窗适配器
 */
public class MyCourseTinyCoursePopAdapter02 extends BaseAdapter{

    LayoutInflater inflater;
    List<GradeList> gradeListList;

    private int checkedPosition = 0;

    /**
     * Calls addAll on the list from setData, so setData with a non-null list must come first.
     */
    public void addData(List<GradeList> gradeListArrayList){
        gradeListList.addAll(gradeListArrayList);
    }

    /**
     * Does not reset checkedPosition, so an earlier selection keeps the same position in the new
     * list.
     */
    public void setData(List<GradeList> gradeListArrayList){
        this.gradeListList=gradeListArrayList;
    }

    @Override
    public int getCount() {
        // Adds one cell for "全部", while a null list yields no cells at all.
        return gradeListList==null?0:gradeListList.size()+1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public MyCourseTinyCoursePopAdapter02(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.mycoursetinycourse_pop_gv_item, null);
        CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
        if(position==0){
            cb.setText("全部");
        }
        else {
            // Shifted by one for the "全部" cell, so position 1 reads gradeListList.get(0).
            GradeList gradeList=gradeListList.get(position-1);
                cb.setText(gradeList.getGradeText());
                cb.setTag(gradeList);
        }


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

                    // The "全部" cell carries no tag, so choosing it reports a null GradeList. The
                    // listener must be set before any tap.
                    listener.OnCheck((GradeList)buttonView.getTag());//接口暴露

                    notifyDataSetChanged();
                }
            }
        });
        return v;
}

    public interface OnCheckListener {
        public void OnCheck(GradeList gradeList);
    }

    MyCourseTinyCoursePopAdapter02.OnCheckListener listener;

    public void setOnCheckListener(MyCourseTinyCoursePopAdapter02.OnCheckListener listener) {
        this.listener = listener;
    }
}
