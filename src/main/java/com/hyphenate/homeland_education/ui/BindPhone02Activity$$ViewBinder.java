/*
 * Attaches BindPhone02Activity's four view fields to its layout through ButterKnife. Clicks on
 * bt_send_code and bt_finish go to the activity methods of the same names through debouncing
 * listeners. unbind nulls the fields, and the activity's onDestroy reaches it by calling
 * ButterKnife.unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class BindPhone02Activity$$ViewBinder<T extends BindPhone02Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email_code, "field 'et_email_code'");
    target.et_email_code = finder.castView(view, R.id.et_email_code, "field 'et_email_code'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'bt_send_code'");
    target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_send_code();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'bt_finish'");
    target.bt_finish = finder.castView(view, R.id.bt_finish, "field 'bt_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_finish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_email_code = null;
    target.bt_send_code = null;
    target.bt_finish = null;
    target.ll_content = null;
  }
}
