/*
 * Replacement for the unserved FlycoTabLayout library (com.flyco.tablayout): a small replacement
 * written from the app's calls. A segmented control: equal-width tabs in a bordered row, the
 * current one filled.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true, INDICATOR_BLOCK);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        buildTabs(Arrays.asList(titles), null, null);
    }

    @Override
    void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        } else {
            if (listener != null) listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
