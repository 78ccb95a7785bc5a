/*
 * Binds a GroupHolder's name text, arrow image and container fields to the inflated group row:
 * bind finds each id as a required view, so a row layout lacking one of them fails at binding
 * time, then casts it into the field, and unbind clears all three back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MuLuZhangJieAdapter$GroupHolder$$ViewBinder<T extends com.hyphenate.homeland_education.adapter.MuLuZhangJieAdapter.GroupHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.ll_group_container, "field 'll_group_container'");
    target.ll_group_container = finder.castView(view, R.id.ll_group_container, "field 'll_group_container'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_arrow = null;
    target.ll_group_container = null;
  }
}
