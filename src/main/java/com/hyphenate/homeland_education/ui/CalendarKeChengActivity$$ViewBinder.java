/*
 * Connects a CalendarKeChengActivity to its layout. It finds five required views in the source,
 * casts each one and stores it in its field. No click handlers are attached. unbind sets the same
 * five fields back to null so the activity no longer holds its views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codbking.calendar.CalendarDateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.R;

public class CalendarKeChengActivity$$ViewBinder<T extends CalendarKeChengActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookup fails when the id is absent, and the cast fails when the view in the layout
        // is not of the field's type.
        target.bottomSheetLayout = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.bottomsheet, "field 'bottomSheetLayout'"), R.id.bottomsheet, "field 'bottomSheetLayout'");
        target.mCalendarDateView = (CalendarDateView) finder.castView((View) finder.findRequiredView(
                source, R.id.calendarDateView, "field 'mCalendarDateView'"), R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mList = (ListView) finder.castView((View) finder.findRequiredView(
                source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
        target.tv_month_day = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_month_day, "field 'tv_month_day'"), R.id.tv_month_day, "field 'tv_month_day'");
        target.tv_year = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
    }

    @Override
    public void unbind(T target) {
        target.bottomSheetLayout = null;
        target.mCalendarDateView = null;
        target.mList = null;
        target.tv_month_day = null;
        target.tv_year = null;
    }
}
