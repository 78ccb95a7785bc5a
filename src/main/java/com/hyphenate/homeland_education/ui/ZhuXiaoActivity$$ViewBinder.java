/*
 * Wires the activity's layout views into its fields and click handlers, the work ButterKnife's
 * bind call hands to this class. bind looks up each id in source, casts the view to the field's
 * type and stores it on target. For the refresh image, the send-code button and the cancel row, it
 * also installs a debounced listener that calls the activity's method. unbind nulls the same
 * fourteen fields so the activity no longer holds the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZhuXiaoActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ZhuXiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip'");
    target.ivIsVip = finder.castView(view, R.id.iv_is_vip, "field 'ivIsVip'");
    view = finder.findRequiredView(source, R.id.tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = finder.castView(view, R.id.tv_current_level, "field 'tvCurrentLevel'");
    view = finder.findRequiredView(source, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    target.llDengjiIvContainer = finder.castView(view, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = finder.castView(view, R.id.et_image_code, "field 'etImageCode'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'ivShowCode'");
    target.ivShowCode = finder.castView(view, R.id.iv_showCode, "field 'ivShowCode'");
    // The description names both the field and the click method because this one view serves both;
    // the same View is reused for the listener right after the cast.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'iv_refresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    // The send button and the cancel row both call onViewClicked with the clicked view, which
    // switches on its id; changing either id means changing the case labels there too.
    view = finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'onViewClicked'");
    target.btSendSmsCode = finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuxiaoxuzhi, "field 'tvZhuxiaoxuzhi'");
    target.tvZhuxiaoxuzhi = finder.castView(view, R.id.tv_zhuxiaoxuzhi, "field 'tvZhuxiaoxuzhi'");
    view = finder.findRequiredView(source, R.id.ll_zhuxiaotongzhi, "field 'llZhuxiaotongzhi' and method 'onViewClicked'");
    target.llZhuxiaotongzhi = finder.castView(view, R.id.ll_zhuxiaotongzhi, "field 'llZhuxiaotongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wenxin_tishi, "field 'tv_wenxin_tishi'");
    target.tv_wenxin_tishi = finder.castView(view, R.id.tv_wenxin_tishi, "field 'tv_wenxin_tishi'");
  }

  /**
   * Must mirror bind: a field added there has to be nulled here as well, or the activity keeps a
   * reference to a view it no longer shows.
   */
  @Override
  public void unbind(T target) {
    target.tvUsername = null;
    target.ivIsVip = null;
    target.tvCurrentLevel = null;
    target.llDengjiIvContainer = null;
    target.tvDays = null;
    target.tvYue = null;
    target.etImageCode = null;
    target.ivShowCode = null;
    target.ivRefresh = null;
    target.etSmsCode = null;
    target.btSendSmsCode = null;
    target.tvZhuxiaoxuzhi = null;
    target.llZhuxiaotongzhi = null;
    target.tv_wenxin_tishi = null;
  }
}
