/*
 * Connects the bind-phone screen's layout to its activity. bind looks up each view by ID from the
 * given source and stores it in the matching target field. For the four clickable views, it also
 * attaches a click listener that calls the activity method of the same name. unbind clears the
 * stored fields so the activity stops holding those views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class BindPhoneActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup that needs both a field and a listener. findRequiredView
    // fails for a missing required view rather than returning null, so a layout without one of
    // these IDs stops binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'bt_finish'");
    target.bt_finish = finder.castView(view, R.id.bt_finish, "field 'bt_finish'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap runs bt_finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_finish();
      }
    });
    target.et_email_code = finder.castView(finder.findRequiredView(source, R.id.et_email_code, "field 'et_email_code'"), R.id.et_email_code, "field 'et_email_code'");
    view = finder.findRequiredView(source, R.id.bt_send_email_code, "field 'bt_send_email_code' and method 'bt_send_email_code'");
    target.bt_send_email_code = finder.castView(view, R.id.bt_send_email_code, "field 'bt_send_email_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_send_email_code();
      }
    });
    target.et_new_phonenumber = finder.castView(finder.findRequiredView(source, R.id.et_new_phonenumber, "field 'et_new_phonenumber'"), R.id.et_new_phonenumber, "field 'et_new_phonenumber'");
    target.ll_code = finder.castView(finder.findRequiredView(source, R.id.ll_code, "field 'll_code'"), R.id.ll_code, "field 'll_code'");
    target.et_image_code = finder.castView(finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'"), R.id.et_image_code, "field 'et_image_code'");
    target.iv_showCode = finder.castView(finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'"), R.id.iv_showCode, "field 'iv_showCode'");
    target.et_sms_code = finder.castView(finder.findRequiredView(source, R.id.et_sms_code, "field 'et_sms_code'"), R.id.et_sms_code, "field 'et_sms_code'");
    view = finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'bt_send_sms_code' and method 'bt_send_sms_code'");
    target.bt_send_sms_code = finder.castView(view, R.id.bt_send_sms_code, "field 'bt_send_sms_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_send_sms_code();
      }
    });
    // iv_refresh gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_refresh();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners already set on the views stay attached and still
    // reference target.
    target.bt_finish = null;
    target.et_email_code = null;
    target.bt_send_email_code = null;
    target.et_new_phonenumber = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
    target.et_sms_code = null;
    target.bt_send_sms_code = null;
  }
}
