/*
 * Shows a calendar of live lessons for the role given in type, with a week strip and a month grid
 * above a schedule list. initData wires both calendars and sends two requests: listSchedule fills
 * the list with lessons from today on, and countMonth fills dayCounts for the current month. The
 * month grid's cell adapter reads dayCounts to print per-day counts, and countMonth runs again on
 * each month change. Tapping a day in either calendar opens that day's lessons with the same type.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangKeBiao5_0_5Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CalendarKeCheng;
import com.hyphenate.homeland_education.bean.XueTangKecheng;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程日历：周视图（tv_week）和月视图（tv_month）切换，下面列出从今天起的直播课，
 * 月视图里有课的日子标出节数，年份旁显示所看月份的课程节数；点一天打开当天的课（TargetDateKeChengActivity）。
 * type 为身份：0 老师，3 学生，4 家长（看当前孩子的课）。
 */
public class CalendarKeCheng2Activity extends BaseEHetuActivity {

    ScheduleRecyclerView rvScheduleList;
    WeekCalendarView wcvCalendar;
    CalendarDateView mCalendarDateView;
    TextView tv_month_day;
    TextView tv_year;
    BottomSheetLayout bottomSheetLayout;

    int type;
    XueTangKeBiao5_0_5Adapter adapter;
    /**
     * 查过的月份每天的课程节数，键为 yyyy-MM-dd
     */
    Map<String, Integer> dayCounts = new HashMap<>();

    /**
     * Shows the week strip and hides the month grid; tv_month does the reverse, so these two
     * methods switch between the views.
     */
    void tv_week() {
        wcvCalendar.setVisibility(View.VISIBLE);
        mCalendarDateView.setVisibility(View.GONE);
    }

    void tv_month() {
        wcvCalendar.setVisibility(View.GONE);
        mCalendarDateView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String setTitleText() {
        return "课程日历";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.calendar_kecheng2_activity;
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 3, the student role; any value other than 0 or 4 uses the
        // student requests.
        type = getIntent().getIntExtra("type", 3);
        Date today = new Date();
        // Shows only the year for now; a successful countMonth reply replaces it with the month
        // and its lesson total.
        tv_year.setText(new SimpleDateFormat("yyyy年").format(today));
        tv_month_day.setText(new SimpleDateFormat("MM月dd日").format(today));
        adapter = new XueTangKeBiao5_0_5Adapter(this, bottomSheetLayout, getSupportFragmentManager(), true);
        rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        rvScheduleList.setAdapter(adapter);
        mCalendarDateView.setAdapter(new CalendarDateView.CalendarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Reuses convertView only when it is a TextView; otherwise it builds a new cell.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parentView.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                Integer count = dayCounts.get(date(bean.year, bean.month, bean.day));
                // Days outside the shown month, or with no lessons or zero lessons, show just the
                // number; for example a count of 3 on day 7 gives "7\n3节".
                cell.setText(count == null || count == 0 || !bean.inMonth ? String.valueOf(bean.day) : bean.day + "\n" + count + "节");
                // Colours are checked in order: outside the month is light grey, then the selected
                // day is blue, otherwise dark grey.
                cell.setTextColor(!bean.inMonth ? Color.LTGRAY : mCalendarDateView.isSelected(bean) ? 0xFF2E9BF0 : Color.DKGRAY);
                return cell;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarDateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                openDate(bean.year, bean.month, bean.day);
            }
        });
        mCalendarDateView.setOnMonthChangeListener(new CalendarDateView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // date(year, month, 1) cut to 7 characters gives the "yyyy-MM" form that
                // countMonth expects, with month 3 written as "-03".
                countMonth(date(year, month, 1).substring(0, 7));
            }
        });
        wcvCalendar.setOnDateClickListener(new WeekCalendarView.OnDateClickListener() {
            @Override
            public void onDateClick(int year, int month, int day) {
                openDate(year, month, day);
            }
        });
        tv_week();
        // Only listSchedule dismisses this progress; countMonth runs alongside it and never
        // touches it.
        showIndeterminateProgress();
        listSchedule(new SimpleDateFormat("yyyy-MM-dd").format(today));
        countMonth(new SimpleDateFormat("yyyy-MM").format(today));
    }

    static String date(int year, int month, int day) {
        // Pads the numbers but does not shift them: the month is printed as given, so callers must
        // pass 1-based months, and month 3, day 7 end in "-03-07".
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * 某一天的课
     */
    private void openDate(int year, int month, int day) {
        Intent intent = new Intent(this, TargetDateKeChengActivity.class);
        intent.putExtra("date", date(year, month, day));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 家长查的是当前孩子
     */
    private String getChildId() {
        // A TEMP_STU_ID of 0 means no child is chosen, and an empty userId is sent.
        return UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID);
    }

    private void listSchedule(String startDate) {
        // The type picks the endpoint and, for 4 only, adds the child id; every other role sends
        // an empty userId.
        String url = type == 0 ? Gloable.r_listScheduleTeacher : type == 4 ? Gloable.listChildScheduleStudent : Gloable.listScheduleStudent;
        String[][] params = {
                {"startDate", startDate},
                {"flag", "0"},
                {"userId", type == 4 ? getChildId() : ""},
        };
        BaseClient.get(this, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (rvScheduleList == null) {
                    return;
                }
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                    return;
                }
                List<XueTangKecheng> list = J.getListEntity(bean.getData(), XueTangKecheng.class);
                // An empty reply passes null to setData rather than the empty list, and also shows
                // a toast.
                adapter.setData(list.size() == 0 ? null : list);
                if (list.size() == 0) {
                    T.show("近期没有课程");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询课表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 一个月（yyyy-MM）每天的课程节数（正常与缺课）：标在月视图上，合计后显示
     */
    private void countMonth(final String month) {
        String url = type == 0 ? Gloable.i_countScheduleTeacherMonth : type == 4 ? Gloable.countChildScheduleStudentMonth : Gloable.i_countScheduleStudentMonth;
        String[][] params = {
                {"month", month},
                {"userId", type == 4 ? getChildId() : ""},
        };
        BaseClient.get(this, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A failed or unsuccessful reply leaves the counts and the label as they were, and
                // shows no message.
                if (tv_year == null || !bean.isSuccess()) {
                    return;
                }
                int total = 0;
                List<CalendarKeCheng> days = J.getListEntity(bean.getData(), CalendarKeCheng.class);
                // The reply is read by position: entry i is taken as day i+1, so the days must
                // come in order from day 1. For example, a third entry with normal "2" and miss
                // "1" stores 3 under month + "-03".
                for (int i = 0; i < days.size(); i++) {
                    int count = toInt(days.get(i).getNormal()) + toInt(days.get(i).getMiss());
                    dayCounts.put(month + String.format("-%02d", i + 1), count);
                    total += count;
                }
                // parseInt drops the month's leading zero, so month "…-03" with 12 lessons reads
                // "3月12节课" after the year.
                tv_year.setText(month.substring(0, 4) + "年  " + Integer.parseInt(month.substring(5)) + "月" + total + "节课");
                // Redraws the grid so that getView picks up the new counts.
                mCalendarDateView.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    static int toInt(String value) {
        try {
            // Integer.parseInt also throws NumberFormatException on null, so null, blank or
            // non-numeric counts all become 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
