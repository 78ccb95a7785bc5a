/*
 * Binds SchoolKeBiaoTimeActivity's views for ButterKnife. bind finds the list, the add icon and
 * the empty-state layout in source, stores them on the target's fields and routes taps on the icon
 * to target.iv_right(); unbind clears the three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SchoolKeBiaoTimeActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SchoolKeBiaoTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // findRequiredView fails if the view is absent, and its description string names both the
    // field and the click method it feeds.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.iv_right();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.iv_right = null;
    target.ll_empty_view = null;
  }
}
