/*
 * Generated ButterKnife binder for MyShareFragment01. It fills mRecyclerView from R.id.xrecycler
 * and ll_empty_view from R.id.ll_empty_view, and clears both on unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyShareFragment01$$ViewBinder<T extends MyShareFragment01> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent, so R.layout.myshare_fragment01 must contain
    // both views.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.xrecycler, "field 'mRecyclerView'"), R.id.xrecycler, "field 'mRecyclerView'");
    target.ll_empty_view = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
