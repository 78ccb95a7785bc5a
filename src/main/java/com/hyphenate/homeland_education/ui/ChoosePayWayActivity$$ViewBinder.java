/*
 * ButterKnife binder for ChoosePayWayActivity. bind finds six required views in source, casts each
 * into the matching target field, and gives the balance-pay button a debouncing click listener
 * that calls bt_balance_pay. unbind clears the same six fields, so callbacks that arrive after it
 * see null views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChoosePayWayActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChoosePayWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_info, "field 'tv_pay_info'");
    target.tv_pay_info = finder.castView(view, R.id.tv_pay_info, "field 'tv_pay_info'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // The same view serves as both the bt_balance_pay field and the click target, so the
    // description string names both.
    view = finder.findRequiredView(source, R.id.bt_balance_pay, "field 'bt_balance_pay' and method 'bt_balance_pay'");
    target.bt_balance_pay = finder.castView(view, R.id.bt_balance_pay, "field 'bt_balance_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_balance_pay();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_pay_way, "field 'lv_pay_way'");
    target.lv_pay_way = finder.castView(view, R.id.lv_pay_way, "field 'lv_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tv_pay_result'");
    target.tv_pay_result = finder.castView(view, R.id.tv_pay_result, "field 'tv_pay_result'");
  }

  @Override
  public void unbind(T target) {
    target.tv_pay_info = null;
    target.et_money = null;
    target.tv_balance = null;
    // The button's click listener stays attached; only the reference is dropped.
    target.bt_balance_pay = null;
    target.lv_pay_way = null;
    target.tv_pay_result = null;
  }
}
