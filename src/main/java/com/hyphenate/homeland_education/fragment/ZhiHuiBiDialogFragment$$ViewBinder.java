/*
 * Connects the two clickable rows of the dialog's layout to the matching package-private methods
 * on the target dialog, using ButterKnife's finder. Each row gets its own debouncing listener that
 * forwards the tap to the target.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZhiHuiBiDialogFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.ZhiHuiBiDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the inflated layout must
    // contain both rows.
    view = finder.findRequiredView(source, R.id.ll_lianjie, "method 'll_lianjie'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps reaches the
    // target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.ll_lianjie();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_shouxieban, "method 'll_open_shouxieban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.ll_open_shouxieban();
      }
    });
  }

  /**
   * Nothing to release, because bind stores no view references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
