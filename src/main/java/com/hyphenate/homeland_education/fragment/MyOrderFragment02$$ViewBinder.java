/*
 * Generated ButterKnife binder. On bind it looks up R.id.xrecycler in the inflated view and
 * assigns it to MyOrderFragment02.mRecyclerView, and on unbind it clears that field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyOrderFragment02$$ViewBinder<T extends MyOrderFragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the layout has no view with this id, so the id must match
    // R.layout.myshare_fragment01.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.xrecycler, "field 'mRecyclerView'"), R.id.xrecycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
