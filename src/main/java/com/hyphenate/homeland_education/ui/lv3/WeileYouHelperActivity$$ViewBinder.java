/*
 * Routes taps on the three helper images iv01, iv02 and iv03 to the activity methods with the same
 * names, each through its own debouncing listener. No view is stored in a field, so unbind has
 * nothing to clear.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WeileYouHelperActivity$$ViewBinder<T extends WeileYouHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable, and the listener is attached before the next
    // lookup replaces it.
    view = finder.findRequiredView(source, R.id.iv01, "method 'iv01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv01();
      }
    });
    view = finder.findRequiredView(source, R.id.iv02, "method 'iv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv02();
      }
    });
    view = finder.findRequiredView(source, R.id.iv03, "method 'iv03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv03();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
