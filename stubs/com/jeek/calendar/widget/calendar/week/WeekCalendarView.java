/* Replacement for the unserved jeek calendar library: a small replacement written from the app's
 * calls. It shows the current week, Sunday to Saturday, as seven day cells with today marked; a tap
 * marks the tapped day as selected and tells the date click listener. */
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Builds one fixed row for the week that holds the current day, once, when the view is
 * constructed. The library's view pages between weeks; this one cannot move to another week and
 * does not refresh if the date changes while it is shown.
 */
public class WeekCalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF2E9BF0;

    public interface OnDateClickListener {
        /** month 1 to 12 */
        void onDateClick(int year, int month, int day);
    }

    private final TextView[] cells = new TextView[7];
    private final int[][] dates = new int[7][];
    private int selected = -1;
    private OnDateClickListener listener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_WEEK) - 1;
        day.add(Calendar.DAY_OF_MONTH, -today);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.setText(WEEK[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
            cell.setTextColor(i == today ? SELECTED_COLOR : Color.DKGRAY);
            dates[i] = new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onDateClick(dates[index][0], dates[index][1], dates[index][2]);
                    }
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        select(today);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (selected >= 0) {
            cells[selected].setBackground(null);
        }
        selected = index;
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.RECTANGLE);
        mark.setCornerRadius(8f);
        mark.setStroke(2, SELECTED_COLOR);
        cells[index].setBackground(mark);
    }
}
