/*
 * Connects FloatButtonTeacherDialog's six buttons to its handler methods. bind finds each required
 * view by id in source and attaches a listener that calls the matching method on the dialog. No
 * fields are bound, so unbind has nothing to clear and stays empty.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FloatButtonTeacherDialog$$ViewBinder<T extends FloatButtonTeacherDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted method name in its message when this id is absent, so
    // all six ids have to exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_fabukecheng, "method 'iv_fabukecheng'");
    // Debouncing suppresses a repeat click delivered before the previous one is handled, so a
    // burst of taps does not start the target screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabukecheng();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabuwendang, "method 'iv_fabuwendang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabuwendang();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabuweike, "method 'iv_fabuweike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabuweike();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabudongtai, "method 'iv_fabudongtai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabudongtai();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabuzuoye, "method 'iv_fabuzuoye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabuzuoye();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabusaoma, "method 'iv_fabusaoma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabusaoma();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
