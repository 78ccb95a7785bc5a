/*
 * Replacement for the unserved FlycoTabLayout library (com.flyco.tablayout): a small replacement
 * written from the app's calls. The part the three tab layouts share: a horizontal row of tab
 * TextViews with a selection indicator and a small message badge per tab; clicking a tab hands the
 * position to the subclass.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a horizontal row of TabCell views, one per title, and holds the current index, colours
 * and listener that the three subclasses share. buildTabs wires each cell's click to onTabClick,
 * which the subclass resolves. updateTabSelection recolours the titles, swaps the icons, triggers
 * a redraw of the underline or block indicator in onDraw, and centres the cell with a posted
 * scroll. Badges sit at each title's top-right corner, offset by setBadgeMargin, and badge
 * positions past the end fall back to the last tab.
 */
abstract class TabStrip extends HorizontalScrollView {

    /** Underline under the current tab (sliding and common tabs). */
    static final int INDICATOR_UNDERLINE = 0;
    /** The current tab's cell is filled, the row has a border (segment tabs). */
    static final int INDICATOR_BLOCK = 1;

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Tab> tabs = new ArrayList<>();
    private final boolean equalWidth;
    private final int indicatorStyle;

    int currentTab;
    OnTabSelectListener listener;
    int indicatorColor = 0xFF3F9AF5;
    int textSelectColor;
    int textUnselectColor;

    static final class Tab {
        final TabCell cell;
        final TextView title;
        final TextView badge;
        int selectedIcon;
        int unselectedIcon;

        Tab(TabCell cell, TextView title, TextView badge) {
            this.cell = cell;
            this.title = title;
            this.badge = badge;
        }
    }

    /** One tab: the title centred, the badge laid out at the title's top right corner. */
    static final class TabCell extends FrameLayout {
        final TextView title;
        final TextView badge;
        int badgeLeft;
        int badgeUp;

        TabCell(Context context, TextView title, TextView badge) {
            super(context);
            this.title = title;
            this.badge = badge;
            setClipChildren(false);
            setClipToPadding(false);
            addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int l = title.getRight() + badgeLeft;
            int t = title.getTop() - badgeUp;
            badge.layout(l, t, l + badge.getMeasuredWidth(), t + badge.getMeasuredHeight());
        }
    }

    TabStrip(Context context, AttributeSet attrs, boolean equalWidth, int indicatorStyle) {
        super(context, attrs);
        this.equalWidth = equalWidth;
        this.indicatorStyle = indicatorStyle;
        textSelectColor = indicatorStyle == INDICATOR_BLOCK ? Color.WHITE : indicatorColor;
        textUnselectColor = indicatorStyle == INDICATOR_BLOCK ? indicatorColor : 0xFF666666;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setClipChildren(false);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Called with the position of a clicked tab. */
    abstract void onTabClick(int position);

    /** Rebuilds the row: one tab per title; icons (drawable ids, 0 for none) only for common tabs. */
    void buildTabs(List<String> titles, int[] selectedIcons, int[] unselectedIcons) {
        container.removeAllViews();
        tabs.clear();
        Context context = getContext();
        for (int i = 0; i < titles.size(); i++) {
            TextView title = new TextView(context);
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);

            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF6404F);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);

            TabCell cell = new TabCell(context, title, badge);
            cell.setPadding(dp(12), dp(10), dp(12), dp(10));
            LinearLayout.LayoutParams cellLp = equalWidth
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(cell, cellLp);

            Tab tab = new Tab(cell, title, badge);
            if (selectedIcons != null) {
                tab.selectedIcon = selectedIcons[i];
                tab.unselectedIcon = unselectedIcons[i];
                title.setCompoundDrawablePadding(dp(2));
            }
            tabs.add(tab);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
        }
        if (currentTab >= tabs.size()) currentTab = Math.max(0, tabs.size() - 1);
        updateTabSelection(currentTab);
    }

    int getTabCount() {
        return tabs.size();
    }

    /** Marks a tab as current: colours, icons, indicator, and scrolls it into view. */
    void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == position;
            tab.title.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            int icon = selected ? tab.selectedIcon : tab.unselectedIcon;
            if (icon != 0) tab.title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
        if (position >= 0 && position < tabs.size()) {
            final View cell = tabs.get(position).cell;
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, cell.getLeft() - (getWidth() - cell.getWidth()) / 2), 0);
                }
            });
        }
    }

    /** Shows the badge of a tab: the number, or a dot when num <= 0. */
    void showBadge(int position, int num) {
        if (tabs.isEmpty()) return;
        if (position >= tabs.size()) position = tabs.size() - 1;
        TextView badge = tabs.get(position).badge;
        ViewGroup.LayoutParams lp = badge.getLayoutParams();
        if (num <= 0) {
            badge.setText("");
            badge.setPadding(0, 0, 0, 0);
            lp.width = dp(8);
            lp.height = dp(8);
        } else {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setMinWidth(dp(16));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(16);
        }
        badge.setLayoutParams(lp);
        badge.setVisibility(VISIBLE);
    }

    void hideBadge(int position) {
        if (tabs.isEmpty()) return;
        if (position >= tabs.size()) position = tabs.size() - 1;
        tabs.get(position).badge.setVisibility(GONE);
    }

    /** Moves a tab's badge: leftPadding dp to the right of the title, bottomPadding dp upwards. */
    void setBadgeMargin(int position, float leftPadding, float bottomPadding) {
        if (tabs.isEmpty()) return;
        if (position >= tabs.size()) position = tabs.size() - 1;
        TabCell cell = tabs.get(position).cell;
        cell.badgeLeft = dpf(leftPadding);
        cell.badgeUp = dpf(bottomPadding);
        cell.requestLayout();
    }

    void refreshColors() {
        updateTabSelection(currentTab);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || currentTab < 0 || currentTab >= tabs.size()) return;
        View cell = tabs.get(currentTab).cell;
        float left = container.getLeft() + cell.getLeft();
        float right = container.getLeft() + cell.getRight();
        indicatorPaint.setColor(indicatorColor);
        if (indicatorStyle == INDICATOR_BLOCK) {
            float stroke = dp(1);
            indicatorPaint.setStyle(Paint.Style.STROKE);
            indicatorPaint.setStrokeWidth(stroke);
            canvas.drawRect(stroke / 2, stroke / 2, container.getWidth() - stroke / 2, getHeight() - stroke / 2, indicatorPaint);
            indicatorPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, 0, right, getHeight(), indicatorPaint);
        } else {
            indicatorPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
        }
    }

    int dp(int value) {
        return dpf(value);
    }

    private int dpf(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
