/*
 * Backs a single-choice grid whose first cell is a fixed "全部" entry, followed by one cell per
 * DicBean. Tapping an unchecked box stores its position, passes the position and the box's DicBean
 * tag to the popupwindow OnCheckListener, and redraws the grid so only that box stays checked.
 * Tapping the checked box rechecks it. setData replaces the list and moves the selection back to
 * the first cell.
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

public class MyCourseTinyCoursePopAdapter01 extends BaseAdapter {

    LayoutInflater inflater;
    List<DicBean> dicBeanList;
    private String[] data_subject = {"全部", "语文", "数学", "英语", "物理", "化学", "生物", "政治", "历史", "地理"};
    private int checkedPosition = 0;

   public void setData(List<DicBean> dicBean){
       this.dicBeanList=dicBean;
       // A position kept from an older, longer list could point past the end of the new one, so
       // the selection restarts at the "全部" cell.
       checkedPosition=0;
   }

    @Override
    public int getCount() {
       // Adds one cell for "全部": a list of 3 DicBeans gives 4 cells. A null list gives no cells at
       // all, not even "全部".
       return dicBeanList==null?0:dicBeanList.size()+1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public MyCourseTinyCoursePopAdapter01(Context mContext) {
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
           // Cells after the first are shifted by one, so position 2 reads dicBeanList.get(1).
           DicBean dicBean=dicBeanList.get(position-1);
            cb.setText(dicBean.getDicName());
            cb.setTag(dicBean);
        }


        if (checkedPosition == position) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            //一个CheckBox改变其它都做否
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedPosition = position;

                    // The "全部" cell has no tag, so choosing it reports position 0 with a null
                    // DicBean. The listener is called without a null check and must be set before
                    // any tap.
                    listener.OnCheck(position,(DicBean) buttonView.getTag());
                    notifyDataSetChanged();
                } else {
                    buttonView.setChecked(true);
                }
            }
        });

        return v;
    }

    OnCheckListener listener=null;

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }
}
