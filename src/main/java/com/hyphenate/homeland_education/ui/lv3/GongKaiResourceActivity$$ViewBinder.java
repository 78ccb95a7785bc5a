/*
 * Connects GongKaiResourceActivity to its layout. bind looks up bt_queren, recyclerview and
 * ll_empty_view by id in source and stores them in the target's fields, and it also routes the
 * button's clicks to target.bt_queren(). unbind nulls all three fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GongKaiResourceActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.GongKaiResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_queren, "field 'bt_queren' and method 'bt_queren'");
    target.bt_queren = finder.castView(view, R.id.bt_queren, "field 'bt_queren'");
    // The debouncing listener drops rapid repeat clicks, so one tap triggers a single bt_queren
    // call and thus a single submit request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.bt_queren();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.bt_queren = null;
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
