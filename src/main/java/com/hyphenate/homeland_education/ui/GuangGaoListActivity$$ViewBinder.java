/*
 * Binds GuangGaoListActivity's add icon, list and empty view fields to the views with matching ids
 * in the source, and sends debounced taps on the icon to the activity's iv_right() method. Every
 * lookup is required, so a layout missing any of these ids fails at bind time. unbind sets the
 * three fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GuangGaoListActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.GuangGaoListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The listener is attached to the iv_right view before view is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.iv_right = null;
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
