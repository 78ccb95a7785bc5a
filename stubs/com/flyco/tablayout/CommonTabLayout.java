/*
 * Replacement for the unserved FlycoTabLayout library (com.flyco.tablayout): a small replacement
 * written from the app's calls. Equal-width tabs with an icon over the title; given fragments and a
 * container, it adds them all to the container and shows only the current tab's fragment.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true, INDICATOR_UNDERLINE);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        List<String> titles = new ArrayList<>();
        int[] selected = new int[tabEntities.size()];
        int[] unselected = new int[tabEntities.size()];
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles.add(entity.getTabTitle());
            selected[i] = entity.getTabSelectedIcon();
            unselected[i] = entity.getTabUnselectedIcon();
        }
        buildTabs(titles, selected, unselected);
    }

    /** As setTabData, and tab i shows fragments[i] in the container with that id (the others are hidden). */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
        }
        setTabData(tabEntities);
        showFragment(currentTab);
    }

    @Override
    void onTabClick(int position) {
        if (currentTab != position) setCurrentTab(position);
    }

    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
        showFragment(currentTab);
    }

    public void showMsg(int position, int num) {
        showBadge(position, num);
    }

    public void hideMsg(int position) {
        hideBadge(position);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        setBadgeMargin(position, leftPadding, bottomPadding);
    }

    private void showFragment(int index) {
        if (fragmentManager == null || fragments == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }
}
