/*
 * Binds the views of OpenVIP_Activity's layout to its fields and click handlers. bind looks up
 * each view by id from source through the ButterKnife Finder and casts it into the matching target
 * field. It also attaches click listeners to three views: the recharge row and the confirm button
 * call onViewClicked, and the type row calls ll_viptype_container. unbind sets the fields back to
 * null so the activity no longer refers to the views. It does not remove the click listeners.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class OpenVIP_Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.OpenVIP_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so each id looked up here must exist in open_vip_activity.
    view = finder.findRequiredView(source, R.id.iv_vip_img, "field 'ivVipImg'");
    target.ivVipImg = finder.castView(view, R.id.iv_vip_img, "field 'ivVipImg'");
    view = finder.findRequiredView(source, R.id.tv_price_per_month, "field 'tvPricePerMonth'");
    target.tvPricePerMonth = finder.castView(view, R.id.tv_price_per_month, "field 'tvPricePerMonth'");
    view = finder.findRequiredView(source, R.id.tv_current_username, "field 'tvCurrentUsername'");
    target.tvCurrentUsername = finder.castView(view, R.id.tv_current_username, "field 'tvCurrentUsername'");
    view = finder.findRequiredView(source, R.id.rg_mode, "field 'rgMode'");
    target.rgMode = finder.castView(view, R.id.rg_mode, "field 'rgMode'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.tvDanwei = finder.castView(view, R.id.tv_danwei, "field 'tvDanwei'");
    view = finder.findRequiredView(source, R.id.tv_my_yue, "field 'tvMyYue'");
    target.tvMyYue = finder.castView(view, R.id.tv_my_yue, "field 'tvMyYue'");
    // The description names both a field and a method because this one view fills llGotoRecharge
    // and also gets the onViewClicked listener.
    view = finder.findRequiredView(source, R.id.ll_goto_recharge, "field 'llGotoRecharge' and method 'onViewClicked'");
    target.llGotoRecharge = finder.castView(view, R.id.ll_goto_recharge, "field 'llGotoRecharge'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself, so rapid repeated
    // taps reach onViewClicked once instead of starting several activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'");
    target.tvShouldPayMoney = finder.castView(view, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'");
    view = finder.findRequiredView(source, R.id.bt_sure_open, "field 'btSureOpen' and method 'onViewClicked'");
    target.btSureOpen = finder.castView(view, R.id.bt_sure_open, "field 'btSureOpen'");
    // The same debouncing keeps a double tap on the confirm button from opening the payment code
    // sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_type, "field 'tv_vip_type'");
    target.tv_vip_type = finder.castView(view, R.id.tv_vip_type, "field 'tv_vip_type'");
    view = finder.findRequiredView(source, R.id.tv_type_des, "field 'tv_type_des'");
    target.tv_type_des = finder.castView(view, R.id.tv_type_des, "field 'tv_type_des'");
    // This view is looked up only to get a click listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_viptype_container, "method 'll_viptype_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_viptype_container();
      }
    });
  }

  /**
   * Clears each field that bind assigned; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivVipImg = null;
    target.tvPricePerMonth = null;
    target.tvCurrentUsername = null;
    target.rgMode = null;
    target.etContent = null;
    target.tvDanwei = null;
    target.tvMyYue = null;
    target.llGotoRecharge = null;
    target.tvShouldPayMoney = null;
    target.btSureOpen = null;
    target.tv_vip_type = null;
    target.tv_type_des = null;
  }
}
