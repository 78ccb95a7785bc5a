/*
 * Looks up each view the change-password screen uses in the given source, casts it to the type of
 * the matching field on the target activity and stores it there. It also attaches click listeners
 * to the commit, refresh and send-SMS controls. bind must run before the activity reads any of
 * these fields. unbind sets all eleven back to null, after which the activity's null checks on
 * btSendSmsCode and ivShowCode keep late callbacks away from the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the inflated layout,
    // so every id below must exist there.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'");
    target.mEtOldPassword = finder.castView(view, R.id.et_old_password, "field 'mEtOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtNewPassword = finder.castView(view, R.id.et_new_password, "field 'mEtNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password1, "field 'mEtNewPassword1'");
    target.mEtNewPassword1 = finder.castView(view, R.id.et_new_password1, "field 'mEtNewPassword1'");
    // The located view is used twice: it is cast into the field and then given the listener, so
    // the field and the click target are the same widget.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
    target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = finder.castView(view, R.id.et_image_code, "field 'etImageCode'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'ivShowCode'");
    target.ivShowCode = finder.castView(view, R.id.iv_showCode, "field 'ivShowCode'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    // Refresh and send-SMS both call onViewClicked with the clicked view, and that method picks
    // the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'onViewClicked'");
    target.btSendSmsCode = finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  @Override
  public void unbind(T target) {
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPassword1 = null;
    target.mBtCommit = null;
    target.etImageCode = null;
    target.ivShowCode = null;
    target.ivRefresh = null;
    target.llCode = null;
    target.etSmsCode = null;
    target.btSendSmsCode = null;
    target.tv_phone = null;
  }
}
