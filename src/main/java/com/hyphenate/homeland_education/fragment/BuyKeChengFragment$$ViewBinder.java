/*
 * Binds the recycler list and the empty-state layout of a BuyKeChengFragment by resource id into
 * its fields. unbind nulls both fields again, which the fragment's callbacks check before touching
 * the list.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BuyKeChengFragment$$ViewBinder<T extends BuyKeChengFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Called from the fragment's onDestroyView, after which mRecyclerView reads null.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
