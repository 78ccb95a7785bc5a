/*
 * Binds VipJiangZhangActivity's layout: the image, the two text views and the button are looked up
 * and stored in the activity's fields. A click on bt_vip calls onViewClicked through a debouncing
 * listener that ignores rapid repeat taps. unbind sets all four fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class VipJiangZhangActivity$$ViewBinder<T extends VipJiangZhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
    target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
    view = finder.findRequiredView(source, R.id.bt_vip, "field 'btVip' and method 'onViewClicked'");
    target.btVip = finder.castView(view, R.id.bt_vip, "field 'btVip'");
    // bt_vip is both stored and clickable, so the listener goes on the same view that was just
    // stored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivTop = null;
    target.tvTips = null;
    target.tvVipTime = null;
    target.btVip = null;
  }
}
