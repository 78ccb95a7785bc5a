/*
 * Connects a CalendarKeCheng2Activity to its layout. It finds six views in the source, casts them
 * and stores them in the matching fields. The tv_week and tv_month views are looked up only to
 * attach debouncing click listeners, which call the target methods of the same name. Neither of
 * those two views is kept in a field. unbind clears the six fields, and the listeners remain on
 * their views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.codbking.calendar.CalendarDateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.R;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

public class CalendarKeCheng2Activity$$ViewBinder<T extends CalendarKeCheng2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails when its id is missing from the layout, so all eight ids must
        // be present.
        target.rvScheduleList = (ScheduleRecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.rvScheduleList, "field 'rvScheduleList'"), R.id.rvScheduleList, "field 'rvScheduleList'");
        target.wcvCalendar = (WeekCalendarView) finder.castView((View) finder.findRequiredView(
                source, R.id.wcvCalendar, "field 'wcvCalendar'"), R.id.wcvCalendar, "field 'wcvCalendar'");
        target.mCalendarDateView = (CalendarDateView) finder.castView((View) finder.findRequiredView(
                source, R.id.calendarDateView, "field 'mCalendarDateView'"), R.id.calendarDateView, "field 'mCalendarDateView'");
        target.tv_month_day = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_month_day, "field 'tv_month_day'"), R.id.tv_month_day, "field 'tv_month_day'");
        target.tv_year = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
        target.bottomSheetLayout = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.bottomsheet, "field 'bottomSheetLayout'"), R.id.bottomsheet, "field 'bottomSheetLayout'");
        ((View) finder.findRequiredView(source, R.id.tv_week, "method 'tv_week'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // target is final so the listener can call it later. A click that arrives
                        // right after another is dropped by the debouncing base class.
                        target.tv_week();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_month, "method 'tv_month'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.tv_month();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Nulls only the six stored views. The tv_week and tv_month listeners still hold target
        // until those views go away.
        target.rvScheduleList = null;
        target.wcvCalendar = null;
        target.mCalendarDateView = null;
        target.tv_month_day = null;
        target.tv_year = null;
        target.bottomSheetLayout = null;
    }
}
