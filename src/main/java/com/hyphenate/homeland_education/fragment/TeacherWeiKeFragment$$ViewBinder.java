/*
 * Connects TeacherWeiKeFragment's RecyclerView and SmartRefreshLayout fields to views in the
 * inflated layout by id, with explicit casts. unbind clears both fields again.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherWeiKeFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.TeacherWeiKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These mirror the two fields set in bind.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
