/*
 * Connects the views of StudentCourseHomeWorkActivity's layout to its fields. bind looks up each
 * id in source, casts the view to the field's type and assigns it. unbind sets the same four
 * fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class StudentCourseHomeWorkActivity$$ViewBinder<T extends StudentCourseHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    // Only ll_right gets a click listener. DebouncingOnClickListener drops a click that comes too
    // soon after the previous one, so a burst of rapid taps calls target.ll_right() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any later code that reads them gets null, so nothing should
    // touch the views after unbind.
    target.recyclerView = null;
    target.ll_right = null;
    target.iv_right = null;
    target.ll_empty_view = null;
  }
}
