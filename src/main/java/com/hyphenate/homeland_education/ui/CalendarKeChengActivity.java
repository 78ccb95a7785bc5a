/*
 * Shows a course calendar screen: the header displays today's year and month-day, and a
 * one-line-per-item list is backed by the lessons list. initData formats today once and attaches
 * the adapter to lessons. It then passes the list and adapter, the numeric user type and today's
 * date as yyyy-MM-dd to TargetDateKeChengActivity.listSchedule.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程日历（月视图）：月历下面列出从今天起的直播课。
 */
public class CalendarKeChengActivity extends BaseEHetuActivity {

    BottomSheetLayout bottomSheetLayout;
    CalendarDateView mCalendarDateView;
    ListView mList;
    TextView tv_month_day;
    TextView tv_year;
    /**
     * Backing list of the ArrayAdapter, which keeps this same list, so items added to it appear
     * after notifyDataSetChanged.
     */
    List<String> lessons = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected String setTitleText() {
        return "课程日历";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.calendar_kecheng_activity;
    }

    @Override
    protected void initData() {
        Date today = new Date();
        tv_year.setText(new SimpleDateFormat("yyyy年").format(today));
        tv_month_day.setText(new SimpleDateFormat("MM月dd日").format(today));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lessons);
        mList.setAdapter(adapter);
        // Integer.parseInt throws NumberFormatException if UserManager.userType is not a plain
        // integer.
        TargetDateKeChengActivity.listSchedule(this, Integer.parseInt(UserManager.userType), new SimpleDateFormat("yyyy-MM-dd").format(today), "", lessons, adapter);
    }
}
