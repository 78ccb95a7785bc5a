/* Replacement for the unserved codbking calendar library: a small replacement written from the
 * app's calls. A month calendar: a ViewPager of months (swipe for the previous/next month), each
 * page a 6 x 7 grid of day cells starting on Sunday. The cells are views made by the calendar's
 * adapter (setAdapter; by default a day number, the neighbouring months' days greyed, today in
 * colour, the tapped day circled); a tap selects the day (a neighbouring month's day turns to
 * its month) and tells the item click listener; a swipe tells the month change listener.
 * notifyDataSetChanged makes the cells anew from the adapter. */
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

public class CalendarDateView extends ViewPager {

    /** Makes the view of one day cell (convertView: the cell's earlier view, or null). */
    public interface CalendarAdapter {
        View getView(View convertView, ViewGroup parentView, CalendarBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    public interface OnMonthChangeListener {
        /** month 1 to 12 */
        void onMonthChange(int year, int month);
    }

    /** Months reachable on either side of the current one. */
    private static final int MONTH_RANGE = 600;
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int ACCENT = 0xFF2E9BF0;

    private final int baseYear;
    private final int baseMonth;
    /** Tapped day as year * 10000 + month * 100 + day (month 1-12), 0 for none. */
    private int selectedDay;
    private CalendarAdapter adapter = new CalendarAdapter() {
        @Override
        public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parentView.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.setText(String.valueOf(bean.day));
            int color = bean.inMonth ? Color.DKGRAY : Color.LTGRAY;
            if (isSelected(bean)) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(ACCENT);
                cell.setBackground(mark);
                color = Color.WHITE;
            } else {
                cell.setBackground(null);
                if (key(bean) == key(Calendar.getInstance())) color = ACCENT;
            }
            cell.setTextColor(color);
            return cell;
        }
    };
    private OnItemClickListener itemClickListener;
    private OnMonthChangeListener monthChangeListener;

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
                int months = monthsAt(position);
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
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) {
                    int months = monthsAt(position);
                    monthChangeListener.onMonthChange(months / 12, months % 12 + 1);
                }
            }
        });
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Makes every cell of the months on hand anew from the adapter. */
    public void notifyDataSetChanged() {
        for (int p = 0; p < getChildCount(); p++) {
            if (getChildAt(p) instanceof MonthView) ((MonthView) getChildAt(p)).bind();
        }
    }

    /** Whether the day is the selected (last tapped, at first today's) one. */
    public boolean isSelected(CalendarBean bean) {
        return key(bean) == selectedDay;
    }

    private int monthsAt(int position) {
        return baseYear * 12 + baseMonth + position - MONTH_RANGE;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int key(CalendarBean b) {
        return b.year * 10000 + b.month * 100 + b.day;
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

    /** One month's grid of day cells. */
    private class MonthView extends ViewGroup {
        private final CalendarBean[] beans = new CalendarBean[ROWS * COLUMNS];

        MonthView(Context context, int year, int month) {
            super(context);
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            for (int i = 0; i < beans.length; i++) {
                beans[i] = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                        c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) == month);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            bind();
        }

        void bind() {
            for (int i = 0; i < beans.length; i++) {
                View old = i < getChildCount() ? getChildAt(i) : null;
                final View cell = adapter.getView(old, this, beans[i]);
                if (cell != old) {
                    if (old != null) removeViewAt(i);
                    addView(cell, i);
                }
                final int position = i;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(cell, position);
                    }
                });
            }
        }

        private void onCellClick(View cell, int position) {
            CalendarBean bean = beans[position];
            selectedDay = key(bean);
            if (!bean.inMonth) {
                CalendarDateView.this.setCurrentItem(CalendarDateView.this.getCurrentItem()
                        + (position < COLUMNS ? -1 : 1), true);
            }
            notifyDataSetChanged();
            if (itemClickListener != null) itemClickListener.onItemClick(cell, position, bean);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cw = (r - l) / COLUMNS, ch = (b - t) / ROWS;
            for (int i = 0; i < getChildCount(); i++) {
                int x = (i % COLUMNS) * cw, y = (i / COLUMNS) * ch;
                getChildAt(i).layout(x, y, x + cw, y + ch);
            }
        }
    }
}
