/*
 * Binds AddEnclosureActivity's name input and path label, and hooks the choose row and add button
 * to ll_choose() and bt_add(). Those two views are bound only as click targets, not as fields, so
 * unbind clears just the two field references.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddEnclosureActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.AddEnclosureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_path, "field 'tv_path'");
    target.tv_path = finder.castView(view, R.id.tv_path, "field 'tv_path'");
    // findRequiredView fails the bind if the layout lacks this id, even though no field keeps the
    // view.
    view = finder.findRequiredView(source, R.id.ll_choose, "method 'll_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "method 'bt_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.tv_path = null;
  }
}
