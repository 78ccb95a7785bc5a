/*
 * Fills BuyKeChengActivity's list and empty-view fields from the views with ids recycler and
 * ll_empty_view, and sets both back to null in unbind. findRequiredView throws an error naming the
 * quoted field if either id is absent from the layout.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class BuyKeChengActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.BuyKeChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
