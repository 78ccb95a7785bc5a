/* Replacement for the unserved MaterialDateRangePicker library: a small replacement written from
 * the app's calls. A DialogFragment with two tabs, a start and an end time picker; OK hands both
 * times to OnTimeSetListener.onTimeSet, and cancelling reaches the OnCancelListener. */
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private static final int TAB_SELECTED = 0xFF2E9BF0;

    private OnTimeSetListener callback;
    private DialogInterface.OnCancelListener onCancelListener;
    private int initialHour;
    private int initialMinute;
    private boolean is24HourMode;
    private String startTitle = "开始";
    private String endTitle = "结束";

    public TimePickerDialog() {
    }

    /** Both tabs start at the given time. */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
            boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.initialHour = hourOfDay;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    /** Titles of the start and end tabs. */
    public void setTabIndicators(String startTitle, String endTitle) {
        this.startTitle = startTitle;
        this.endTitle = endTitle;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabs = new LinearLayout(getActivity());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        final TextView startTab = tab(startTitle);
        final TextView endTab = tab(endTitle);
        tabs.addView(startTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(endTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);

        // Each tab shows a platform TimePicker inside RadialPickerLayout in place of the library's
        // radial clock face, so dragging clock hands and the library's hour-to-minute switching do
        // not happen here.
        final RadialPickerLayout startPicker = new RadialPickerLayout(getActivity());
        final RadialPickerLayout endPicker = new RadialPickerLayout(getActivity());
        startPicker.setTime(initialHour, initialMinute, is24HourMode);
        endPicker.setTime(initialHour, initialMinute, is24HourMode);
        root.addView(startPicker);
        root.addView(endPicker);

        View.OnClickListener switcher = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean start = v == startTab;
                startPicker.setVisibility(start ? View.VISIBLE : View.GONE);
                endPicker.setVisibility(start ? View.GONE : View.VISIBLE);
                startTab.setTextColor(start ? TAB_SELECTED : Color.GRAY);
                endTab.setTextColor(start ? Color.GRAY : TAB_SELECTED);
            }
        };
        startTab.setOnClickListener(switcher);
        endTab.setOnClickListener(switcher);
        switcher.onClick(startTab);

        return new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onTimeSet(startPicker, startPicker.getHours(), startPicker.getMinutes(),
                                    endPicker.getHours(), endPicker.getMinutes());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
    }

    private TextView tab(String title) {
        TextView tab = new TextView(getActivity());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tab.setPadding(pad, pad, pad, pad);
        return tab;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
