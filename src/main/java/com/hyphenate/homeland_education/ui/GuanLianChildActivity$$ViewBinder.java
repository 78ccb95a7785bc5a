/*
 * Connects the activity's et_key and recyclerView fields to their views in the inflated layout,
 * and routes clicks on iv_search to the activity's iv_search method; unbind clears the two fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import com.hyphenate.homeland_education.R;

public class GuanLianChildActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.GuanLianChildActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source
  ) {
    View view;
    view = finder.findRequiredView(source, R.id.et_key, "field 'et_key'");
    target.et_key = finder.castView(view, R.id.et_key, "field 'et_key'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The label names the bound method in the error raised when the id is absent from the layout;
    // the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.iv_search();
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_key = null;
    target.recyclerView = null;
  }
}
