/*
 * Binds a ChildHolder's two view fields to the inflated child row: bind finds each id as a
 * required view and casts it into its field, and unbind sets both fields back to null so the
 * holder no longer refers to the row's views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MuLuZhangJieAdapter$ChildHolder$$ViewBinder<T extends com.hyphenate.homeland_education.adapter.MuLuZhangJieAdapter.ChildHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_child_container, "field 'll_child_container'");
    target.ll_child_container = finder.castView(view, R.id.ll_child_container, "field 'll_child_container'");
    view = finder.findRequiredView(source, R.id.tv_childname, "field 'tv_childname'");
    target.tv_childname = finder.castView(view, R.id.tv_childname, "field 'tv_childname'");
  }

  @Override public void unbind(T target) {
    target.ll_child_container = null;
    target.tv_childname = null;
  }
}
