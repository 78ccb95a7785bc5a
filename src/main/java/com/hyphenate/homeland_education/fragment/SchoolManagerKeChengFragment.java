/*
 * Shows the current Sunday-to-Saturday week in a grid with lesson counts for each day and, below
 * it, the school's lessons for one chosen day. onCreateView works out the week's Sunday, sets up
 * the week adapter and the list adapter, then sends two requests: the week counts for the grid and
 * today's lessons for the list. Tapping a day in the grid goes through showDate, which updates the
 * year and month-day headers and requests that day's lessons. Both response handlers first check a
 * bound view for null, because a reply can arrive after onDestroyView has unbound the views.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.calendar.CalendarDateView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyWeekViewAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CalendarKeCheng;
import com.hyphenate.homeland_education.bean.XueTangKecheng;
import com.hyphenate.homeland_education.popupwindow.SchoolManageKeChengMenuPop;
import com.hyphenate.homeland_education.ui.AddKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengSchoolActivity;
import com.hyphenate.homeland_education.ui.SchoolKeBiaoTimeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 学校课表：本周七天（每天的正常与缺课节数），点一天列出学校当天的课；右上角菜单发布课程、
 * 设置课表时间，"课程管理"打开学校的课程管理。
 */
public class SchoolManagerKeChengFragment extends Fragment {

    CalendarDateView mCalendarDateView;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.tv_month_day)
    TextView tv_month_day;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.calendar_grid)
    GridView calendar_grid;

    MyWeekViewAdapter weekAdapter;
    /**
     * Sunday of the current week, set once in onCreateView; the week count query and the grid
     * adapter both start from it.
     */
    DateTime weekStart;
    /**
     * Backing list of listAdapter, changed in place by listScheduleSchool; the adapter holds this
     * same list object, so it has to be cleared and refilled rather than replaced.
     */
    List<String> lessons = new ArrayList<>();
    ArrayAdapter<String> listAdapter;
    /**
     * Created on the first menu click and reused afterwards, so its item listener is attached only
     * once.
     */
    SchoolManageKeChengMenuPop menuPop;

    @OnClick(R.id.iv_right)
    void iv_right() {
        if (menuPop == null) {
            menuPop = new SchoolManageKeChengMenuPop(getActivity());
            menuPop.setOnItemClickListener(new SchoolManageKeChengMenuPop.OnItemClickListener() {
                @Override
                public void fabuKecheng() {
                    startActivity(new Intent(getActivity(), AddKeChengSchoolActivity.class));
                }

                @Override
                public void kebiaoTime() {
                    startActivity(new Intent(getActivity(), SchoolKeBiaoTimeActivity.class));
                }
            });
        }
        menuPop.showPopupWindow(iv_right);
    }

    @OnClick(R.id.tv_kecheng_guanli)
    void tv_kecheng_guanli() {
        startActivity(new Intent(getActivity(), ManagerKeChengSchoolActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.school_manager_kecheng_fragment, container, false);
        ButterKnife.bind(this, view);
        DateTime today = new DateTime();
        // 一周从星期日开始
        weekStart = today.minusDays(today.getDayOfWeek() % 7);
        weekAdapter = new MyWeekViewAdapter(getActivity());
        weekAdapter.setData(weekStart);
        // The same 0..6 index selects today's cell, matching the Sunday-first order in which the
        // grid is filled from weekStart.
        weekAdapter.setSelectPos(today.getDayOfWeek() % 7);
        weekAdapter.setOnClickListener(new MyWeekViewAdapter.OnClickListener() {
            @Override
            public void onClick(DateTime dateTime) {
                showDate(dateTime);
            }
        });
        calendar_grid.setAdapter(weekAdapter);
        listAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lessons);
        mList.setAdapter(listAdapter);
        // The counts and the day list are requested independently; showDate(today) also fills the
        // headers before either reply arrives.
        getWeekCount();
        showDate(today);
        return view;
    }

    private void showDate(DateTime dateTime) {
        tv_year.setText(dateTime.toString("yyyy年"));
        tv_month_day.setText(dateTime.toString("MM月dd日"));
        listScheduleSchool(dateTime.toString("yyyy-MM-dd"));
    }

    /**
     * 本周每天的课程节数，七项依次对应星期日到星期六
     */
    private void getWeekCount() {
        // Both ends are whole days in yyyy-MM-dd form, running from Sunday through the following
        // Saturday.
        String[][] params = {
                {"startDate", weekStart.toString("yyyy-MM-dd")},
                {"endDate", weekStart.plusDays(6).toString("yyyy-MM-dd")},
        };
        BaseClient.get(getActivity(), Gloable.i_countScheduleSchoolMonth, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // calendar_grid is null once onDestroyView has unbound the views; an unsuccessful
                // reply leaves the grid as it was.
                if (calendar_grid == null || !bean.isSuccess()) {
                    return;
                }
                List<CalendarKeCheng> list = J.getListEntity(bean.getData(), CalendarKeCheng.class);
                // A reply with fewer than seven entries cannot fill every day of the week, so it
                // is ignored and the grid keeps its previous counts.
                if (list.size() >= 7) {
                    weekAdapter.setListData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询课程统计失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 学校某一天的课
     */
    private void listScheduleSchool(String date) {
        // Start and end are the same date, so the query covers just that one day.
        String[][] params = {
                {"startDate", date},
                {"endDate", date},
        };
        BaseClient.get(getActivity(), Gloable.listScheduleSchool, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // mList is null when the view was torn down before the reply came back.
                if (mList == null) {
                    return;
                }
                // Clearing first makes each reply replace the previous day's rows entirely.
                lessons.clear();
                for (XueTangKecheng kecheng : J.getListEntity(bean.getData(), XueTangKecheng.class)) {
                    // Each row joins the start time, the resource name and the title, separated by
                    // two spaces.
                    lessons.add(kecheng.getStartDate() + "  " + kecheng.getResourceName() + "  " + kecheng.getTitle());
                }
                // An empty day still shows one placeholder row instead of a blank list.
                if (lessons.isEmpty()) {
                    lessons.add("当天没有课程");
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询课程失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the @Bind fields to null, and the null checks in the response handlers
        // depend on that.
        ButterKnife.unbind(this);
    }
}
