/*
 * Connects the three option rows of the new-document screen to the target's ll_01, ll_02 and ll_03
 * methods, each through a debouncing listener. The rows are only looked up and never stored, so
 * unbind has no fields to clear.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddNewWenDangMainActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each row; each listener is attached before the variable
    // moves to the next row.
    view = finder.findRequiredView(source, R.id.ll_01, "method 'll_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_02, "method 'll_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_03, "method 'll_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_03();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
