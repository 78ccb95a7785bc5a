/*
 * Connects MyFansActivity's view fields to its layout. bind finds recyclerview and ll_empty_view
 * by id in source, casts each to its field type and stores it on the target. unbind sets both
 * fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyFansActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.MyFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the shared layout must hold both views.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
