/*
 * ButterKnife binder for ChooseMyAccount1Activity. bind looks up the required view R.id.grid_view
 * in source, casts it and stores it in the grid_view field. unbind sets that field back to null so
 * the view is no longer held.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ChooseMyAccount1Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChooseMyAccount1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
  }

  @Override public void unbind(T target) {
    target.grid_view = null;
  }
}
