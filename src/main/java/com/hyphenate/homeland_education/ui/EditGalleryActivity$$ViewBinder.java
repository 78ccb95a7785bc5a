/*
 * Looks up five required views in the given source, casts them into the matching fields of an
 * EditGalleryActivity, and attaches click listeners on two of them that call the activity's
 * handler methods of the same names. unbind nulls those same five fields so the activity no longer
 * holds the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class EditGalleryActivity$$ViewBinder<T extends EditGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The debouncing listener forwards taps on the bottom row to target.ll_bottom(), and target is
    // final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_bottom();
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_des, "field 'et_des'");
    target.et_des = finder.castView(view, R.id.et_des, "field 'et_des'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'mySpinner'");
    target.mySpinner = finder.castView(view, R.id.spinner, "field 'mySpinner'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_title_right();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_bottom = null;
    target.et_title = null;
    target.et_des = null;
    target.mySpinner = null;
    target.tv_title_right = null;
  }
}
