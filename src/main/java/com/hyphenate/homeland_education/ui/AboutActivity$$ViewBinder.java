/*
 * ButterKnife binder for AboutActivity. bind finds the version TextView and five clickable views
 * in source and routes each click to the activity method of the same name. unbind clears only the
 * version field.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AboutActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field or method that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.ll_copyright, "method 'll_copyright'");
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so a very fast double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_copyright();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone1, "method 'll_phone1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_phone1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone2, "method 'll_phone2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_phone2();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "method 'tv_check_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_check_update();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "method 'iv_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_logo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Click-only bindings store nothing on the target, so tv_version is the only reference to
    // release.
    target.tv_version = null;
  }
}
