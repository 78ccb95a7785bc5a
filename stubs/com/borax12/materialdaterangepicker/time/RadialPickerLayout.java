/* Replacement for the unserved MaterialDateRangePicker library: a small replacement written from
 * the app's calls. The picker area of one tab of TimePickerDialog, holding a platform TimePicker;
 * onTimeSet receives the start tab's one. */
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

    private final TimePicker picker;

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new TimePicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        picker.setIs24HourView(is24HourMode);
        picker.setHour(hourOfDay);
        picker.setMinute(minute);
    }

    int getHours() {
        return picker.getHour();
    }

    int getMinutes() {
        return picker.getMinute();
    }
}
