/*
 * Connects a BindAccountActivity to its layout. bind looks up six views by id and stores them in
 * the target's fields. It then puts debouncing click listeners on four row views, and each
 * listener calls the target method with the same name. unbind clears only the six fields, so the
 * click listeners set in bind stay on their views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.kyleduo.switchbutton.SwitchButton;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description string so that a missing id reports which field
    // needed it. castView converts the found view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.sb_qq, "field 'sb_qq'");
    target.sb_qq = finder.castView(view, R.id.sb_qq, "field 'sb_qq'");
    view = finder.findRequiredView(source, R.id.sb_wechat, "field 'sb_wechat'");
    target.sb_wechat = finder.castView(view, R.id.sb_wechat, "field 'sb_wechat'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    // The clickable rows are not kept in fields; only their listeners hold a reference to the
    // target.
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    // A debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // fast double tap opens the next screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ll_phone();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_email, "method 'll_email'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ll_email();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change_pay_password, "method 'll_change_pay_password'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ll_change_pay_password();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_changepassword, "method 'll_changepassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ll_changepassword();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only these six fields are reset; the four row listeners still reference the target through
    // their views.
    target.tv_phone = null;
    target.tv_email = null;
    target.sb_qq = null;
    target.sb_wechat = null;
    target.tv_weixin = null;
    target.tv_qq = null;
  }
}
