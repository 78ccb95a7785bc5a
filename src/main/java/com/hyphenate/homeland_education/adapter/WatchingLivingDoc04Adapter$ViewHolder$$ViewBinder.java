/*
 * Fills the name text view and the online-way image view of a WatchingLivingDoc04Adapter row
 * holder from the row layout, and clears both on unbind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WatchingLivingDoc04Adapter$ViewHolder$$ViewBinder<T extends WatchingLivingDoc04Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // Both views are required, so a layout missing either id fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.iv_online_way, "field 'iv_online_way'");
    target.iv_online_way = finder.castView(view, R.id.iv_online_way, "field 'iv_online_way'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_online_way = null;
  }
}
