/*
 * Connects BindEmailActivity's annotated view fields and click handlers to the views of its layout
 * through ButterKnife. bind looks up each id with findRequiredView and casts it to the field's
 * type. For the three clickable ids it installs a DebouncingOnClickListener that forwards to the
 * activity method of the same name. unbind clears the nine view fields so the activity stops
 * holding them. bind needs the layout already in place, because every lookup is required and a
 * missing id fails.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is not found in source;
    // it names the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code'");
    target.et_phone_code = finder.castView(view, R.id.et_phone_code, "field 'et_phone_code'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'bt_send_code'");
    target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // bt_send_code once instead of firing two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_send_code();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = finder.castView(view, R.id.ll_code, "field 'll_code'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'");
    target.et_image_code = finder.castView(view, R.id.et_image_code, "field 'et_image_code'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_showCode = finder.castView(view, R.id.iv_showCode, "field 'iv_showCode'");
    view = finder.findRequiredView(source, R.id.et_email_code, "field 'et_email_code'");
    target.et_email_code = finder.castView(view, R.id.et_email_code, "field 'et_email_code'");
    view = finder.findRequiredView(source, R.id.bt_send_email_code, "field 'bt_send_email_code' and method 'bt_send_email_code'");
    target.bt_send_email_code = finder.castView(view, R.id.bt_send_email_code, "field 'bt_send_email_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_send_email_code();
      }
    });
    // iv_refresh has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_refresh();
      }
    });
  }

  /**
   * Only the activity's references are dropped here; the listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.bt_next = null;
    target.et_email = null;
    target.et_phone_code = null;
    target.bt_send_code = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
    target.et_email_code = null;
    target.bt_send_email_code = null;
  }
}
