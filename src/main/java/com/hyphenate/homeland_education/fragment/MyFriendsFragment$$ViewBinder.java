/*
 * Binds MyFriendsFragment's expand_listview field to R.id.expand_listview in the inflated layout.
 * unbind sets it back to null so the fragment drops its reference when the view is destroyed.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyFriendsFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MyFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_listview, "field 'expand_listview'");
    target.expand_listview = finder.castView(view, R.id.expand_listview, "field 'expand_listview'");
  }

  @Override
  public void unbind(T target) {
    target.expand_listview = null;
  }
}
