package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects SchoolKechengFragment to its layout. bind stores the three resource lists (courses,
 * micro-lessons, documents) and the SmartRefreshLayout in their fields, and unbind nulls them
 * again.
 */
public class SchoolKechengFragment$$ViewBinder<T extends SchoolKechengFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_kecheng, "field 'rv_kecheng'");
    target.rv_kecheng = (RecyclerView) finder.castView(view, R.id.rv_kecheng, "field 'rv_kecheng'");
    view = finder.findRequiredView(source, R.id.rv_weike, "field 'rv_weike'");
    target.rv_weike = (RecyclerView) finder.castView(view, R.id.rv_weike, "field 'rv_weike'");
    view = finder.findRequiredView(source, R.id.rv_wendang, "field 'rv_wendang'");
    target.rv_wendang = (RecyclerView) finder.castView(view, R.id.rv_wendang, "field 'rv_wendang'");
    // The refresh layout is required like the lists, and the fragment calls methods on it from its
    // own setup and callbacks.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv_kecheng = null;
    target.rv_weike = null;
    target.rv_wendang = null;
    target.refreshLayout = null;
  }
}
