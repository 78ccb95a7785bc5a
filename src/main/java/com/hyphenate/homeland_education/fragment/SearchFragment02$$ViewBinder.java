/*
 * Connects SearchFragment02's recycler and empty-state views. bind casts the recycler and
 * ll_empty_view ids into mRecyclerView and ll_empty_view, and unbind sets both back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SearchFragment02$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.SearchFragment02> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Must mirror bind: a field bound there has to be cleared here too.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
