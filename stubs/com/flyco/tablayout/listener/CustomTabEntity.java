/*
 * Replacement for the unserved FlycoTabLayout library (com.flyco.tablayout): a small replacement
 * written from the app's calls. What CommonTabLayout shows for one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource id of the icon shown while the tab is selected. */
    int getTabSelectedIcon();

    /** Drawable resource id of the icon shown while the tab is not selected. */
    int getTabUnselectedIcon();
}
