/*
 * Attaches a debounced click listener on R.id.bt_tuikuan that calls TuiKuanOrderDetailActivity's
 * bt_tuikuan method; no view is kept in a field.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiKuanOrderDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TuiKuanOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_tuikuan, "method 'bt_tuikuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.bt_tuikuan();
        }
      });
  }

  /**
   * Nothing to clear, since bind stores no views on the target.
   */
  public void unbind(T target) {
  }
}
