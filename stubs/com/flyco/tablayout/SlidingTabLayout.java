/*
 * Replacement for the unserved FlycoTabLayout library (com.flyco.tablayout): a small replacement
 * written from the app's calls. A scrollable row of tabs titled from a ViewPager's adapter that
 * follows the pager both ways: clicking a tab turns the pager, turning the pager selects the tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tabs titled from a ViewPager's adapter in step with the pager: tab clicks turn the pager,
 * and a selected page highlights its tab.
 */
public class SlidingTabLayout extends TabStrip {

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The indicator moves only when a page is selected; unlike FlycoTabLayout, whose
            // indicator slides with the swipe offset, this stub's indicator jumps.
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // Unlike FlycoTabLayout, which reads its tl_ XML attributes here, this stub ignores them
        // and uses TabStrip's built-in colours and sizes.
        super(context, attrs, false, INDICATOR_UNDERLINE);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's current pages and titles. */
    public void notifyDataSetChanged() {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title.toString());
        }
        currentTab = viewPager.getCurrentItem();
        buildTabs(titles, null, null);
    }

    @Override
    void onTabClick(int position) {
        if (viewPager == null) return;
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) listener.onTabSelect(position);
        } else {
            if (listener != null) listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        } else {
            updateTabSelection(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showMsg(int position, int num) {
        showBadge(position, num);
    }

    public void hideMsg(int position) {
        hideBadge(position);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        refreshColors();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        refreshColors();
    }
}
