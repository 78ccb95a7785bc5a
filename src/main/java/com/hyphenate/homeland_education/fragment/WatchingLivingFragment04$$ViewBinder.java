/*
 * Looks up the list view and the swipe layout in the fragment's layout, casts them and stores them
 * in the fragment's fields. unbind sets both fields back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WatchingLivingFragment04$$ViewBinder<T extends WatchingLivingFragment04> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView throws if the view found under this id is not assignable to the field's type.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.swipe_layout = null;
  }
}
