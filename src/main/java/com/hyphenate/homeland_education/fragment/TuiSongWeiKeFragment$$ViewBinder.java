/*
 * Binds the fragment's grid list and empty-state layout from an inflated view by id. ButterKnife
 * reports a missing or wrongly typed view using the quoted field names. Unbinding nulls both
 * fields, so the fragment does not keep views from a destroyed layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TuiSongWeiKeFragment$$ViewBinder<T extends TuiSongWeiKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Runs when the fragment unbinds. Afterwards, any callback that still reaches these fields will
   * find null.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
