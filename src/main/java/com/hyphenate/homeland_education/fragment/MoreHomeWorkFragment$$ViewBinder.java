/*
 * Looks up the list, refresh layout and empty-state views in the source by resource id, assigns
 * them to the fragment's fields, and clears all three on unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreHomeWorkFragment$$ViewBinder<T extends MoreHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup throws with the field name if the id is missing, so the layout must provide
    // recyclerView, refreshLayout and ll_empty_view.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    // After unbind all three fields are null, so callers must not touch the views once the
    // fragment's view is gone.
    target.ll_empty_view = null;
  }
}
