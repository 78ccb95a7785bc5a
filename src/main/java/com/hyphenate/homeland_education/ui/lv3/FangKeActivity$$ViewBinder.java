/*
 * Connects FangKeActivity's view fields to its layout. bind looks up recyclerview and
 * ll_empty_view by id in source, casts them and stores them in the target's package-private
 * fields. unbind clears both fields again.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FangKeActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.FangKeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both views.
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
