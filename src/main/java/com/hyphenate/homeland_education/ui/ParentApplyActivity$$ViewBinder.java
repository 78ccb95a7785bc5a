/*
 * Binds ParentApplyActivity's single recyclerView field from the layout in bind, which fails if
 * the view is missing, and sets it back to null in unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ParentApplyActivity$$ViewBinder<T extends ParentApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
