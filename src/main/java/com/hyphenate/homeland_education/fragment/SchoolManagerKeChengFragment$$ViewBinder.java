/*
 * Connects a SchoolManagerKeChengFragment to its inflated layout. bind looks up six views by id,
 * casts them into the fragment's fields, and attaches click handlers that call the fragment's
 * iv_right and tv_kecheng_guanli methods. unbind clears those fields again. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails during bind, and the quoted field
 * or method name appears in the message.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SchoolManagerKeChengFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.SchoolManagerKeChengFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.tv_month_day, "field 'tv_month_day'");
    target.tv_month_day = finder.castView(view, R.id.tv_month_day, "field 'tv_month_day'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    // This view is both stored in the iv_right field and used as a click target, so the listener
    // below goes on it before the local variable is reused.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run iv_right
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.calendar_grid, "field 'calendar_grid'");
    target.calendar_grid = finder.castView(view, R.id.calendar_grid, "field 'calendar_grid'");
    // tv_kecheng_guanli is looked up only to receive its click handler and is never stored in a
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_kecheng_guanli, "method 'tv_kecheng_guanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.tv_kecheng_guanli();
      }
    });
  }

  /**
   * Clears the six fields that bind assigned and leaves the click listeners on their views.
   */
  @Override
  public void unbind(T target) {
    target.mCalendarDateView = null;
    target.mList = null;
    target.tv_month_day = null;
    target.tv_year = null;
    target.iv_right = null;
    target.calendar_grid = null;
  }
}
