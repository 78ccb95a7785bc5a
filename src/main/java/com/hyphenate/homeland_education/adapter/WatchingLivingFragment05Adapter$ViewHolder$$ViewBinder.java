/*
 * Binds the name, status and container views of a WatchingLivingFragment05Adapter row into its
 * holder, and sets them back to null on unbind. The container is the view the adapter later gives
 * a click listener, so it must be bound before getView runs.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WatchingLivingFragment05Adapter$ViewHolder$$ViewBinder<T extends WatchingLivingFragment05Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_status = null;
    target.ll_container = null;
  }
}
