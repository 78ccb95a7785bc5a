/*
 * Binds a TuiSongGeiFragment01Adapter child row holder to the views of one inflated row. bind
 * fills the container, name text and checkbox fields, and unbind clears them again.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiSongGeiFragment01Adapter$ChildHolder$$ViewBinder<T extends TuiSongGeiFragment01Adapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field name when the id is
   * missing from the row, and castView converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_child_container, "field 'll_child_container'");
    target.ll_child_container = finder.castView(view, R.id.ll_child_container, "field 'll_child_container'");
    view = finder.findRequiredView(source, R.id.tv_childname, "field 'tv_childname'");
    target.tv_childname = finder.castView(view, R.id.tv_childname, "field 'tv_childname'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields means the holder no longer points at the row's views.
    target.ll_child_container = null;
    target.tv_childname = null;
    target.checkbox = null;
  }
}
