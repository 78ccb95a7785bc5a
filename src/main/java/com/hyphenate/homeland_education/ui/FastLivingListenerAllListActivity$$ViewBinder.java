/*
 * Binds the listening-record list activity's list view and empty-state layout by id, failing when
 * either is absent. Unbind nulls both fields so the activity no longer holds the views.
 */
package com.hyphenate.homeland_education.ui;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FastLivingListenerAllListActivity$$ViewBinder<T extends FastLivingListenerAllListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The ids match those of the live-record screen because both activities inflate the same
    // layout.
    target.listview = finder.castView((ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ll_empty_view = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.ll_empty_view = null;
  }
}
