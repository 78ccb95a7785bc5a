/*
 * Wires ManagerKeChengActivity's views for ButterKnife. bind looks up the tab strip, pager and
 * right icon in source, stores them in the activity's fields, and hooks their clicks to iv_right
 * and iv_search. unbind nulls the three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class ManagerKeChengActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ManagerKeChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field or method, when an id is missing, so all
    // four ids must be in the layout.
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (SlidingTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so rapid
    // taps start a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
    target.iv_right = null;
  }
}
