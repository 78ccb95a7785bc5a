/* Replacement for the unserved jeek calendar library: a small replacement written from the app's
 * calls. The app only declares this view type (in a ViewBinder) and calls none of its members; it
 * shows the current week, Sunday to Saturday, as seven day cells with today marked, and a tap
 * marks the tapped day as selected. */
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

public class WeekCalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF2E9BF0;

    private final TextView[] cells = new TextView[7];
    private int selected = -1;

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
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        select(today);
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
