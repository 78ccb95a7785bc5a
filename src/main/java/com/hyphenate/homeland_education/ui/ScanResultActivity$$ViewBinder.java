/*
 * Binds ScanResultActivity's views. bind assigns the required tv_result TextView to the target and
 * sends debounced taps on bt_copy to the target's bt_copy. unbind clears tv_result so the activity
 * no longer holds the view.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ScanResultActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    // Binding fails if the layout lacks the copy button.
    view = finder.findRequiredView(source, R.id.bt_copy, "method 'bt_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_copy();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_result = null;
  }
}
