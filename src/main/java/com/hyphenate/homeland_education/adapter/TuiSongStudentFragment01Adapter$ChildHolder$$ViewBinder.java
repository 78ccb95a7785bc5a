/*
 * Binds a TuiSongStudentFragment01Adapter child row holder to its views. bind fills the container,
 * name text, checkbox and head image fields from the row, and unbind sets each one back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiSongStudentFragment01Adapter$ChildHolder$$ViewBinder<T extends TuiSongStudentFragment01Adapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name when its id is missing, and castView gives each
   * view its field type. The head image field is typed as a CircleImageView in the holder.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_child_container, "field 'll_child_container'");
    target.ll_child_container = finder.castView(view, R.id.ll_child_container, "field 'll_child_container'");
    view = finder.findRequiredView(source, R.id.tv_childname, "field 'tv_childname'");
    target.tv_childname = finder.castView(view, R.id.tv_childname, "field 'tv_childname'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg'");
    target.iv_headimg = finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
  }

  @Override public void unbind(T target) {
    // Clearing all four fields drops the holder's references to the row's views.
    target.ll_child_container = null;
    target.tv_childname = null;
    target.checkbox = null;
    target.iv_headimg = null;
  }
}
