/*
 * Binds ShangKeFragment's list view, found under the id recycler, to the field mRecyclerView, and
 * binds its empty-state layout; unbind clears both fields. A missing id or a view of the wrong
 * type makes binding fail.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShangKeFragment$$ViewBinder<T extends ShangKeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Both views must be in the same inflated layout passed as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Only the view references are cleared, not the adapter.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
