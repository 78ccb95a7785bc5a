/*
 * Connects MuLuTongJi2Fragment's listview field to the R.id.listview view in the inflated layout.
 * unbind clears the field again so the fragment stops holding a destroyed view.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MuLuTongJi2Fragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MuLuTongJi2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
