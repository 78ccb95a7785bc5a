/*
 * Draws a seven-cell week strip. Cell N shows the day of month of startDate plus N days, and the
 * normal and missed counts from the list entry at the same index. Tapping a cell stores its
 * position as selectPos and redraws all cells, so only that cell's number is selected. The tap
 * then hands that cell's DateTime to the registered listener. setData must give a start date
 * before the strip is drawn.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CalendarKeCheng;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MyWeekViewAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    DateTime startDate;
    /**
     * Starts empty, so the counts are skipped until setListData. Once the list has entries it
     * needs at least seven, because each cell reads the entry at its own index, 0 to 6.
     */
    List<CalendarKeCheng> calendarKeChengList;
    OnClickListener listener;
    /**
     * Defaults to 0, the first day of the week.
     */
    int selectPos=0;

    public MyWeekViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.calendarKeChengList=new ArrayList<>();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        this.notifyDataSetChanged();
    }

    /**
     * Stays null until this is called, and getView adds days to it.
     */
    public void setData(DateTime startDate) {
        this.startDate=startDate;
        this.notifyDataSetChanged();
    }
    public void setListData(List<CalendarKeCheng> list){
        this.calendarKeChengList=list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always seven cells, one per day, no matter how long the list is.
        return 7;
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
        // Inflates a new cell on every call and ignores the recycled view. Each call builds its
        // own views, listener and selection state.
        view=inflater.inflate(R.layout.myweekview_adapter_item,viewGroup,false);
        TextView tv_number= ButterKnife.findById(view,R.id.text);
        TextView tv_normal=ButterKnife.findById(view,R.id.tv_normal);
        TextView tv_miss=ButterKnife.findById(view,R.id.tv_miss);
        LinearLayout ll_container= ButterKnife.findById(view,R.id.ll_container);
        // For example, starting on the 30th of a 30-day month, position 2 gives the 2nd of the
        // next month, and the cell shows "2".
        final DateTime dateTime=startDate.plusDays(position);
        tv_number.setText(""+dateTime.getDayOfMonth());
        // Only checks that the list is not empty before reading index position.
        if(calendarKeChengList.size()>0){
            tv_normal.setText(""+calendarKeChengList.get(position).getNormal());
            tv_miss.setText(""+calendarKeChengList.get(position).getMiss());
        }

        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position before refreshing so the redraw moves the selection to this
                // cell. setOnClickListener must have been called before any tap, because the
                // listener is called without a check.
                selectPos=position;
                notifyDataSetChanged();
                listener.onClick(dateTime);
            }
        });
        // Both branches set the selected flag explicitly, so exactly one cell's number is selected
        // after each redraw.
        if(position==selectPos){
            tv_number.setSelected(true);
        }else{
            tv_number.setSelected(false);
        }
        return view;
    }

    /**
     * Callback that receives the DateTime of the tapped cell.
     */
    public interface OnClickListener{
        public void onClick(DateTime dateTime);
    }
    public void setOnClickListener(OnClickListener listener){
        this.listener=listener;
    }
}
