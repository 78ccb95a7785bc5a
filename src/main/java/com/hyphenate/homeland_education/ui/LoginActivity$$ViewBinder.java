/*
 * Generated ButterKnife binder that connects the login layout to LoginActivity. bind looks up each
 * view by ID, stores it in the matching activity field, and, where the activity has a click
 * method, attaches a listener that calls it. The tab rows and the QQ, WeChat and SMS icons get a
 * click handler but no field. unbind clears the ten view fields that bind assigned.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is not in the layout, so
    // renaming a view ID or an activity member means updating both the ID and this text.
    view = finder.findRequiredView(source, R.id.btn_findpwd, "field 'btnFindpwd' and method 'onViewClicked'");
    target.btnFindpwd = finder.castView(view, R.id.btn_findpwd, "field 'btnFindpwd'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one navigation
    // or one login request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password_visible, "field 'iv_password_visible' and method 'iv_password_visible'");
    target.iv_password_visible = finder.castView(view, R.id.iv_password_visible, "field 'iv_password_visible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_password_visible();
      }
    });
    target.iv_tab_student = finder.castView(finder.findRequiredView(source, R.id.iv_tab_student, "field 'iv_tab_student'"), R.id.iv_tab_student, "field 'iv_tab_student'");
    target.tv_tab_student = finder.castView(finder.findRequiredView(source, R.id.tv_tab_student, "field 'tv_tab_student'"), R.id.tv_tab_student, "field 'tv_tab_student'");
    target.iv_tab_teacher = finder.castView(finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'iv_tab_teacher'"), R.id.iv_tab_teacher, "field 'iv_tab_teacher'");
    target.tv_tab_teacher = finder.castView(finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tv_tab_teacher'"), R.id.tv_tab_teacher, "field 'tv_tab_teacher'");
    target.iv_tab_parent = finder.castView(finder.findRequiredView(source, R.id.iv_tab_parent, "field 'iv_tab_parent'"), R.id.iv_tab_parent, "field 'iv_tab_parent'");
    target.tv_tab_parent = finder.castView(finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tv_tab_parent'"), R.id.tv_tab_parent, "field 'tv_tab_parent'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_login();
      }
    });
    target.waveHeader = finder.castView(finder.findRequiredView(source, R.id.waveHeader, "field 'waveHeader'"), R.id.waveHeader, "field 'waveHeader'");
    // This row has no field in the activity, so only its click handler is wired.
    view = finder.findRequiredView(source, R.id.ll_tab_student, "method 'll_tab_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_student();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_teacher, "method 'll_tab_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_parent, "method 'll_tab_parent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_parent();
      }
    });
    // The QQ, WeChat and SMS icons follow the same pattern: a click handler and no stored field.
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'iv_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'iv_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sms, "method 'iv_sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_sms();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay attached to their views, which go away with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.btnFindpwd = null;
    target.iv_password_visible = null;
    target.iv_tab_student = null;
    target.tv_tab_student = null;
    target.iv_tab_teacher = null;
    target.tv_tab_teacher = null;
    target.iv_tab_parent = null;
    target.tv_tab_parent = null;
    target.bt_login = null;
    target.waveHeader = null;
  }
}
