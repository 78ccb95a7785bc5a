/*
 * Binds the SMS login screen's views to the activity's fields and sends their clicks to its
 * handler methods. bind looks up each view id in source, casts it to the field's type and stores
 * it on target, then attaches click listeners. unbind later clears those same fields. The
 * send-code button and the complete button both call onViewClicked, so the activity tells them
 * apart by view id.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SmsLoginActivity$$ViewBinder<T extends SmsLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etSmsCode = finder.castView((View) finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'");
    // The send-code button is looked up once and used twice: it is stored in the field, and it
    // gets the click listener below.
    view = (View) finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'onViewClicked'");
    target.btSendSmsCode = finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'");
    // The library's debouncing listener ignores a click that arrives while a previous debounced
    // click is still being handled, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSmsCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'"), R.id.ll_sms_code, "field 'llSmsCode'");
    target.ll_username = finder.castView((View) finder.findRequiredView(source, R.id.ll_username, "field 'll_username'"), R.id.ll_username, "field 'll_username'");
    target.et_username = finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'et_username'"), R.id.username, "field 'et_username'");
    target.ll_code = finder.castView((View) finder.findRequiredView(source, R.id.ll_code, "field 'll_code'"), R.id.ll_code, "field 'll_code'");
    target.et_image_code = finder.castView((View) finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'"), R.id.et_image_code, "field 'et_image_code'");
    target.iv_showCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'"), R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_tab_student = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_student, "field 'iv_tab_student'"), R.id.iv_tab_student, "field 'iv_tab_student'");
    target.tv_tab_student = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_student, "field 'tv_tab_student'"), R.id.tv_tab_student, "field 'tv_tab_student'");
    target.iv_tab_teacher = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'iv_tab_teacher'"), R.id.iv_tab_teacher, "field 'iv_tab_teacher'");
    target.tv_tab_teacher = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tv_tab_teacher'"), R.id.tv_tab_teacher, "field 'tv_tab_teacher'");
    target.iv_tab_parent = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_parent, "field 'iv_tab_parent'"), R.id.iv_tab_parent, "field 'iv_tab_parent'");
    target.tv_tab_parent = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tv_tab_parent'"), R.id.tv_tab_parent, "field 'tv_tab_parent'");
    target.waveHeader = finder.castView((View) finder.findRequiredView(source, R.id.waveHeader, "field 'waveHeader'"), R.id.waveHeader, "field 'waveHeader'");
    // The refresh icon, the three tab rows, the login link and the complete button are looked up
    // only to attach listeners. No field keeps them, so unbind has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_refresh();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tab_student, "method 'll_tab_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_tab_student();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tab_teacher, "method 'll_tab_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_tab_teacher();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tab_parent, "method 'll_tab_parent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_tab_parent();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_login();
      }
    });
    // This passes the clicked view on so that onViewClicked can switch on its id and run the
    // completion branch.
    view = (View) finder.findRequiredView(source, R.id.bt_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, so the activity no longer holds its views. The
    // listeners stay attached to the views themselves.
    target.etSmsCode = null;
    target.btSendSmsCode = null;
    target.llSmsCode = null;
    target.ll_username = null;
    target.et_username = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
    target.iv_tab_student = null;
    target.tv_tab_student = null;
    target.iv_tab_teacher = null;
    target.tv_tab_teacher = null;
    target.iv_tab_parent = null;
    target.tv_tab_parent = null;
    target.waveHeader = null;
  }
}
