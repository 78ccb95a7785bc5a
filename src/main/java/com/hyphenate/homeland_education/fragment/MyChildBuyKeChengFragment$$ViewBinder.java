/*
 * Copies the fragment's recycler and empty-state views out of the inflated layout into its fields,
 * with findRequiredView rejecting a layout that lacks either id, and nulls both fields again on
 * unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyChildBuyKeChengFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MyChildBuyKeChengFragment> implements ButterKnife.ViewBinder<T> {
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
    // The fragment's response callbacks test mRecyclerView for null, so clearing it here makes any
    // late response return early.
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
