/*
 * Replacement for the unserved Android-PickerView 2.x library (com.bigkoo.pickerview): a small
 * replacement written from the app's calls. A dialog with year/month/day and/or hour/minute
 * columns by Type; 确定 calls the listener with the chosen date (fields without a column keep the
 * value of setTime, seconds are 0).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private final Calendar time = Calendar.getInstance();
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;
    private int startYear = 1990;
    private int endYear = 2100;
    private OnTimeSelectListener listener;

    /**
     * The columns here are platform NumberPicker widgets with their unit labels beside them,
     * unlike the library's own scrolling wheel views.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        if (type != Type.HOURS_MINS) {
            NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDayRange();
                }
            };
            year = addColumn("年");
            month = addColumn("月");
            month.setMinValue(1);
            month.setMaxValue(12);
            day = addColumn("日");
            day.setMinValue(1);
            year.setOnValueChangedListener(dayRange);
            month.setOnValueChangedListener(dayRange);
        }
        if (type != Type.YEAR_MONTH_DAY) {
            hour = addColumn("时");
            hour.setMinValue(0);
            hour.setMaxValue(23);
            hour.setFormatter(TWO_DIGITS);
            minute = addColumn("分");
            minute.setMinValue(0);
            minute.setMaxValue(59);
            minute.setFormatter(TWO_DIGITS);
        }
        setRange(startYear, endYear);
        setTime(null);
    }

    /** The years the year column offers. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        if (year != null) {
            year.setMinValue(startYear);
            year.setMaxValue(endYear);
            updateDayRange();
        }
    }

    /** The date the columns start at; null means now. */
    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
        if (year != null) {
            year.setValue(Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR))));
            month.setValue(time.get(Calendar.MONTH) + 1);
            updateDayRange();
            day.setValue(Math.min(time.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        }
        if (hour != null) {
            hour.setValue(time.get(Calendar.HOUR_OF_DAY));
            minute.setValue(time.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            if (picker != null) picker.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        listener = timeSelectListener;
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getValue();
        day.setMaxValue(max);
        day.setValue(Math.min(Math.max(current, 1), max));
    }

    @Override
    void onSubmit() {
        if (listener == null) return;
        Calendar c = (Calendar) time.clone();
        if (year != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year.getValue());
            c.set(Calendar.MONTH, month.getValue() - 1);
            c.set(Calendar.DAY_OF_MONTH, day.getValue());
        }
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(c.getTime());
    }
}
