/*
 * Binds MyChildActivity's recycler and ll_guanlian fields from the inflated layout. It attaches
 * debounced click listeners that forward taps on ll_guanlian, rl_new_teacher and ll_scan_qrcode to
 * the activity's methods of the same names. bind must run before those fields are used, and unbind
 * nulls them.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyChildActivity$$ViewBinder<T extends MyChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recyclerView, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.ll_guanlian, "field 'll_guanlian' and method 'll_guanlian'");
    target.ll_guanlian = finder.castView(view, R.id.ll_guanlian, "field 'll_guanlian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_guanlian();
      }
    });
    // rl_new_teacher and ll_scan_qrcode are required only for their click handlers. They get no
    // field, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.rl_new_teacher, "method 'rl_new_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_new_teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan_qrcode, "method 'll_scan_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_scan_qrcode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.ll_guanlian = null;
  }
}
