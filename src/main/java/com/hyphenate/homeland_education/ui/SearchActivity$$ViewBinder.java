/*
 * Connects SearchActivity's bound fields and click handlers to views in the given source. bind
 * looks up each required id, casts the view to the field's declared type and stores it on the
 * target. It also sends clicks on bt_search and iv_delete_histroy to the activity methods of the
 * same names through debouncing listeners. unbind clears only the view fields, so it must run
 * after bind, and it leaves the listeners attached to the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // view here must exist in the layout. castView likewise fails if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'bt_search'");
    target.bt_search = finder.castView(view, R.id.bt_search, "field 'bt_search'");
    // The same view is both a field and a click target. The debouncing listener drops repeat
    // clicks that arrive before the current one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bt_search(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.flow_tag_layout, "field 'flow_tag_layout'");
    target.flow_tag_layout = finder.castView(view, R.id.flow_tag_layout, "field 'flow_tag_layout'");
    view = finder.findRequiredView(source, R.id.ll_histroy_record, "field 'll_histroy_record'");
    target.ll_histroy_record = finder.castView(view, R.id.ll_histroy_record, "field 'll_histroy_record'");
    view = finder.findRequiredView(source, R.id.listview_quick, "field 'listview_quick'");
    target.listview_quick = finder.castView(view, R.id.listview_quick, "field 'listview_quick'");
    view = finder.findRequiredView(source, R.id.ll_histroy_container, "field 'll_histroy_container'");
    target.ll_histroy_container = finder.castView(view, R.id.ll_histroy_container, "field 'll_histroy_container'");
    view = finder.findRequiredView(source, R.id.flow_tag_hot, "field 'flow_tag_hot'");
    target.flow_tag_hot = finder.castView(view, R.id.flow_tag_hot, "field 'flow_tag_hot'");
    // Only a click handler is bound for this id, which is why unbind has no matching field to
    // null.
    view = finder.findRequiredView(source, R.id.iv_delete_histroy, "method 'iv_delete_histroy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_delete_histroy(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_search = null;
    target.bt_search = null;
    target.tabLayout_2 = null;
    target.vp = null;
    target.flow_tag_layout = null;
    target.ll_histroy_record = null;
    target.listview_quick = null;
    target.ll_histroy_container = null;
    target.flow_tag_hot = null;
  }
}
