/*
 * Binds SearchTeacherActivity's search box, list and empty view into the activity's fields, and
 * routes taps on the search button to bt_search. Each view is looked up as required, so the layout
 * must contain all four ids. unbind clears the three fields and leaves the listener in place.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SearchTeacherActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SearchTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'bt_search'");
    // A tap that arrives before the previous one has been handled is dropped, so one burst of taps
    // starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.bt_search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
