/*
 * Connects CouponListActivityLv1 to its three tab labels. bind stores each label in its field and
 * attaches a debounced listener that calls the method of the same name, and unbind sets all three
 * fields to null.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CouponListActivityLv1$$ViewBinder<T extends CouponListActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01' and method 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    // The debounced listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls tv_01 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_01();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02' and method 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_02();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03' and method 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_03();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
  }
}
