/*
 * Binds the list screen's recycler view and empty-state container into the activity's fields by
 * id. unbind nulls both fields again.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ShiXunBuActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.ShiXunBuActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    // unbind only drops these two references; anything attached to the views stays in place.
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
