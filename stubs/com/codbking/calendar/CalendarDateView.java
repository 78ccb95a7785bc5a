/* Replacement for the unserved codbking calendar library: a small replacement written from the
 * app's calls. The app only declares this view type (in ViewBinders) and calls none of its
 * members, so it is a self-contained month calendar: a ViewPager of months (swipe for the
 * previous/next month), each page a 6 x 7 grid of days starting on Sunday, with the days of the
 * neighbouring months greyed, today in colour and the tapped day circled. */
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarDateView extends ViewPager {

    /** Months reachable on either side of the current one. */
    private static final int MONTH_RANGE = 600;
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int ACCENT = 0xFF2E9BF0;

    private final int baseYear;
    private final int baseMonth;
    /** Tapped day as year * 10000 + month * 100 + day (month 1-12), 0 for none. */
    private int selectedDay;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        baseYear = now.get(Calendar.YEAR);
        baseMonth = now.get(Calendar.MONTH);
        selectedDay = key(now);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTH_RANGE * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int months = baseYear * 12 + baseMonth + position - MONTH_RANGE;
                MonthView page = new MonthView(getContext(), months / 12, months % 12);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(MONTH_RANGE, false);
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A ViewPager cannot wrap its pages: size the grid from the width instead.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cell = (int) Math.min(width / (float) COLUMNS, dp(48));
            int height = cell * ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** One month's grid. */
    private class MonthView extends View {
        private final int[] keys = new int[ROWS * COLUMNS];
        private final int[] days = new int[ROWS * COLUMNS];
        private final boolean[] inMonth = new boolean[ROWS * COLUMNS];
        private final int todayKey;
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector taps;

        MonthView(Context context, int year, int month) {
            super(context);
            todayKey = key(Calendar.getInstance());
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            for (int i = 0; i < keys.length; i++) {
                keys[i] = key(c);
                days[i] = c.get(Calendar.DAY_OF_MONTH);
                inMonth[i] = c.get(Calendar.MONTH) == month;
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics()));
            taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int col = (int) (e.getX() / getWidth() * COLUMNS);
                    int row = (int) (e.getY() / getHeight() * ROWS);
                    if (col >= 0 && col < COLUMNS && row >= 0 && row < ROWS) {
                        int i = row * COLUMNS + col;
                        selectedDay = keys[i];
                        if (!inMonth[i]) {
                            CalendarDateView.this.setCurrentItem(CalendarDateView.this.getCurrentItem()
                                    + (i < COLUMNS ? -1 : 1), true);
                        }
                        for (int p = 0; p < CalendarDateView.this.getChildCount(); p++) {
                            CalendarDateView.this.getChildAt(p).invalidate();
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return taps.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / (float) COLUMNS;
            float ch = getHeight() / (float) ROWS;
            float radius = Math.min(cw, ch) * 0.4f;
            Paint.FontMetrics fm = text.getFontMetrics();
            for (int i = 0; i < keys.length; i++) {
                float cx = (i % COLUMNS) * cw + cw / 2f;
                float cy = (i / COLUMNS) * ch + ch / 2f;
                int color = inMonth[i] ? Color.DKGRAY : Color.LTGRAY;
                if (keys[i] == selectedDay) {
                    mark.setStyle(Paint.Style.FILL);
                    mark.setColor(ACCENT);
                    canvas.drawCircle(cx, cy, radius, mark);
                    color = Color.WHITE;
                } else if (keys[i] == todayKey) {
                    color = ACCENT;
                }
                text.setColor(color);
                canvas.drawText(String.valueOf(days[i]), cx, cy - (fm.ascent + fm.descent) / 2f, text);
            }
        }
    }
}
