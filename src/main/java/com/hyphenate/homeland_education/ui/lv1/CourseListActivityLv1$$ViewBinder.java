/*
 * Connects CourseListActivityLv1 to its views. bind stores the recycler view, the empty-state
 * layout, the right-hand layout and its icon in fields, and sends debounced clicks on the
 * right-hand layout to ll_right. unbind nulls all four fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseListActivityLv1$$ViewBinder<T extends CourseListActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_right();
      }
    });
    // iv_right is stored so initData can set its icon; clicks are handled on ll_right, not on this
    // image.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.ll_empty_view = null;
    target.ll_right = null;
    target.iv_right = null;
  }
}
