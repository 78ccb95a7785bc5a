/*
 * Binds the search screen's views to the activity's fields by id and wires two click handlers,
 * then clears those fields again in unbind. bind looks each view up with findRequiredView, casts
 * it to the field's type, and gives the search button and the delete-history icon a
 * DebouncingOnClickListener that calls the matching activity method. Because findRequiredView
 * fails on a missing id, every id used here must exist in the layout.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SearchZhuanTiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SearchZhuanTiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // One view serves as both a field and a click target, so its listener is set before the view
    // variable is reused.
    view = finder.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'bt_search'");
    target.bt_search = finder.castView(view, R.id.bt_search, "field 'bt_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bt_search();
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
    // The delete icon is bound only for its click; no field holds it, which is why unbind clears
    // six fields and not seven.
    view = finder.findRequiredView(source, R.id.iv_delete_histroy, "method 'iv_delete_histroy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_delete_histroy();
      }
    });
	}

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.bt_search = null;
    target.tabLayout_2 = null;
    target.vp = null;
    target.flow_tag_layout = null;
    target.ll_histroy_record = null;
  }
}
