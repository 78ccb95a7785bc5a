/*
 * Binds NewGroupMsgFragment's recyclerView field to R.id.recyclerView in the inflated layout.
 * unbind sets it back to null so the fragment drops its reference when its view is destroyed.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class NewGroupMsgFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.NewGroupMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
