/*
 * Wires the parent-list screen's inflated layout into MyParentListActivity. It stores the list
 * view in the activity's recyclerView field and routes clicks on three other views to the
 * activity's methods of the same names. unbind releases only the list reference.
 */
package com.hyphenate.ehetu_student.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.R;

public class MyParentListActivity$$ViewBinder<T extends com.hyphenate.ehetu_student.ui.MyParentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted label appears
    // in that error. castView throws in the same way when the view is not an XRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.hyphenate.homeland_education.R.id.rl_new_teacher, "method 'rl_new_teacher'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rl_new_teacher();
      }
    });
    view = finder.findRequiredView(source, com.hyphenate.homeland_education.R.id.ll_guanlian, "method 'll_guanlian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_guanlian();
      }
    });
    view = finder.findRequiredView(source, com.hyphenate.homeland_education.R.id.ll_scan_qrcode, "method 'll_scan_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_scan_qrcode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to their views.
    target.recyclerView = null;
  }
}
