/*
 * Connects a TianXieTuiGuangActivity's code input to et_tuiguangma, and routes debounced taps on
 * bt_commit to the activity's bt_commit method.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TianXieTuiGuangActivity$$ViewBinder<T extends TianXieTuiGuangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tuiguangma, "field 'et_tuiguangma'");
    target.et_tuiguangma = finder.castView(view, R.id.et_tuiguangma, "field 'et_tuiguangma'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_commit();
      }
    });
  }

  /**
   * Only the input field is cleared; the commit button was never stored in a field.
   */
  @Override public void unbind(T target) {
    target.et_tuiguangma = null;
  }
}
