/*
 * Connects CouponDetailLv1 to its views. The two tab labels are stored in fields, and each gets a
 * debounced click listener that calls the method of the same name. The time label is only stored,
 * and unbind clears all three fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CouponDetailLv1$$ViewBinder<T extends CouponDetailLv1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01' and method 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_time = null;
  }
}
