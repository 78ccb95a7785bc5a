/*
 * Binds the pay-password screen's views to the activity's fields and connects three click
 * handlers. bind looks up each id with findRequiredView, casts it into the matching field, and
 * attaches a DebouncingOnClickListener to the send-code button, the OK button and the refresh
 * icon. The first two both call onViewClicked with the clicked view, which tells them apart by id,
 * and the refresh icon calls iv_refresh. unbind sets the seven view fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SetPayPassword01Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SetPayPassword01Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'onViewClicked'");
    target.btSendSmsCode = finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Handing over the clicked view lets onViewClicked choose its branch from the view's id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'");
    target.llSmsCode = finder.castView(view, R.id.ll_sms_code, "field 'llSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Same method as the send button; onViewClicked tells the two apart by id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = finder.castView(view, R.id.ll_code, "field 'll_code'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'");
    target.et_image_code = finder.castView(view, R.id.et_image_code, "field 'et_image_code'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_showCode = finder.castView(view, R.id.iv_showCode, "field 'iv_showCode'");
    // The refresh icon is bound only for its click; it has no field and so is not cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_refresh();
      }
    });
	}

  @Override
  public void unbind(T target) {
    target.etSmsCode = null;
    target.btSendSmsCode = null;
    target.llSmsCode = null;
    target.btOk = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
  }
}
