/*
 * Finds the title text view and stores it in tv_middle, and wires debounced clicks on the back
 * icon and the right title icon to HomeWorkImagePagerActivity's iv_back and iv_title_right. unbind
 * clears only tv_middle, because the two icons are bound just for their clicks and never stored.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class HomeWorkImagePagerActivity$$ViewBinder<T extends HomeWorkImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tv_middle'");
    target.tv_middle = finder.castView(view, R.id.tv_middle, "field 'tv_middle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_back();
      }
    });
    // A missing iv_title_right view makes bind throw, so the pager layout must include this icon.
    view = finder.findRequiredView(source, R.id.iv_title_right, "method 'iv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_title_right();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_middle = null;
  }
}
