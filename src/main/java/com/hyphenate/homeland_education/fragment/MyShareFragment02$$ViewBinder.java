/*
 * Generated ButterKnife binder for MyShareFragment02. It fills mRecyclerView from R.id.recycler
 * and ll_empty_view from R.id.ll_empty_view, and clears both on unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyShareFragment02$$ViewBinder<T extends MyShareFragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id is R.id.recycler, not xrecycler, matching R.layout.myshare_fragment_02. A missing id
    // makes findRequiredView throw.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.ll_empty_view = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
