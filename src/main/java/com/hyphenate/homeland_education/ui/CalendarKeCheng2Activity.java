package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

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
import java.util.List;

/**
 * 课程日历：周视图（tv_week）和月视图（tv_month）切换，下面列出从今天起的直播课，
 * 年份旁显示本月的课程节数。type 为身份：0 老师，3 学生，4 家长（看当前孩子的课）。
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
        type = getIntent().getIntExtra("type", 3);
        Date today = new Date();
        tv_year.setText(new SimpleDateFormat("yyyy年").format(today));
        tv_month_day.setText(new SimpleDateFormat("MM月dd日").format(today));
        adapter = new XueTangKeBiao5_0_5Adapter(this, bottomSheetLayout, getSupportFragmentManager(), true);
        rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        rvScheduleList.setAdapter(adapter);
        tv_week();
        showIndeterminateProgress();
        listSchedule(new SimpleDateFormat("yyyy-MM-dd").format(today));
        countMonth(new SimpleDateFormat("yyyy-MM").format(today));
    }

    /**
     * 家长查的是当前孩子
     */
    private String getChildId() {
        return UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID);
    }

    private void listSchedule(String startDate) {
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
                List<XueTangKecheng> list = J.getListEntity(bean.getData(), XueTangKecheng.class);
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
     * 本月每天的课程节数（正常与缺课），合计后显示
     */
    private void countMonth(String month) {
        String url = type == 0 ? Gloable.i_countScheduleTeacherMonth : type == 4 ? Gloable.countChildScheduleStudentMonth : Gloable.i_countScheduleStudentMonth;
        String[][] params = {
                {"month", month},
                {"userId", type == 4 ? getChildId() : ""},
        };
        BaseClient.get(this, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (tv_year == null || !bean.isSuccess()) {
                    return;
                }
                int total = 0;
                for (CalendarKeCheng day : J.getListEntity(bean.getData(), CalendarKeCheng.class)) {
                    total += toInt(day.getNormal()) + toInt(day.getMiss());
                }
                tv_year.setText(tv_year.getText() + "  本月" + total + "节课");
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
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
