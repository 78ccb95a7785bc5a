/*
 * Binds a TuiSongStudentFragment01Adapter group row holder to the views of a group row. bind fills
 * the name text, arrow image and container fields, and unbind clears them.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiSongStudentFragment01Adapter$GroupHolder$$ViewBinder<T extends TuiSongStudentFragment01Adapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name. castView converts each
   * found view to its field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.ll_group_container, "field 'll_group_container'");
    target.ll_group_container = finder.castView(view, R.id.ll_group_container, "field 'll_group_container'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled so the holder stops pointing at the row views.
    target.tv_name = null;
    target.iv_arrow = null;
    target.ll_group_container = null;
  }
}
