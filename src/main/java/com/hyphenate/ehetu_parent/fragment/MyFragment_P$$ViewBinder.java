/*
 * Binds MyFragment_P's views for ButterKnife. bind looks up each view by id in source through the
 * Finder, casts it into the matching field on the target, and attaches click listeners that
 * forward to the fragment's handlers. Most clicks go to onViewClicked(View), which branches on the
 * id; the level and promotion rows call their own no-argument methods instead. unbind clears the
 * stored view fields, so it must come after bind and once the views are no longer used.
 */
package com.hyphenate.ehetu_parent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MyFragment_P$$ViewBinder<T extends com.hyphenate.ehetu_parent.fragment.MyFragment_P> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a click listener, so each
    // lookup overwrites the previous one.
    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg' and method 'onViewClicked'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in a single expression, with no local and no
    // listener.
    target.tvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.ivEditMyinfo = finder.castView(finder.findRequiredView(source, R.id.iv_edit_myinfo, "field 'ivEditMyinfo'"), R.id.iv_edit_myinfo, "field 'ivEditMyinfo'");
    target.tvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.progressBarTips = finder.castView(finder.findRequiredView(source, R.id.progress_bar_tips, "field 'progressBarTips'"), R.id.progress_bar_tips, "field 'progressBarTips'");
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'ivSmallQrcode' and method 'onViewClicked'");
    target.ivSmallQrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'ivSmallQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = finder.castView(view, R.id.ll_my_collection, "field 'llMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_buyer, "field 'myBuyer' and method 'onViewClicked'");
    target.myBuyer = finder.castView(view, R.id.my_buyer, "field 'myBuyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_child, "field 'llMyChild' and method 'onViewClicked'");
    target.llMyChild = finder.castView(view, R.id.ll_my_child, "field 'llMyChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_my_coupon is stored in the field llMySingin; the id and field names differ, but
    // this matches the @Bind on the fragment.
    view = finder.findRequiredView(source, R.id.ll_my_coupon, "field 'llMySingin' and method 'onViewClicked'");
    target.llMySingin = finder.castView(view, R.id.ll_my_coupon, "field 'llMySingin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_chat, "field 'llOnlineChat' and method 'onViewClicked'");
    target.llOnlineChat = finder.castView(view, R.id.ll_online_chat, "field 'llOnlineChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_system_setting, "field 'llSystemSetting' and method 'onViewClicked'");
    target.llSystemSetting = finder.castView(view, R.id.ll_system_setting, "field 'llSystemSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'onViewClicked'");
    target.ll_about = finder.castView(view, R.id.ll_about, "field 'll_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_today_jiasu = finder.castView(finder.findRequiredView(source, R.id.tv_today_jiasu, "field 'tv_today_jiasu'"), R.id.tv_today_jiasu, "field 'tv_today_jiasu'");
    // This row has both a field and a listener, but the listener calls the no-argument
    // ll_my_dengji() instead of onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_my_dengji, "field 'll_my_dengji' and method 'll_my_dengji'");
    target.ll_my_dengji = finder.castView(view, R.id.ll_my_dengji, "field 'll_my_dengji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_dengji();
      }
    });
    // This is a listener-only binding: the view is not stored on the target, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_my_tuiguang, "method 'll_my_tuiguang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_tuiguang();
      }
    });
    // ll_safe_center and the next id, ll_myprofile, are also listener-only, and their clicks go
    // through the switch in onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_safe_center, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myprofile, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared, and the click listeners stay on the views.
    // After this, the fragment's null checks on ivHeadimg and tv_today_jiasu are what stop late
    // callbacks from touching views.
    target.ivHeadimg = null;
    target.tvUsername = null;
    target.ivEditMyinfo = null;
    target.tvLevel = null;
    target.progressBar = null;
    target.progressBarTips = null;
    target.ivSmallQrcode = null;
    target.llMyCollection = null;
    target.myBuyer = null;
    target.llMyChild = null;
    target.llMyWallet = null;
    target.llMySingin = null;
    target.llOnlineChat = null;
    target.llSystemSetting = null;
    target.ll_about = null;
    target.tv_today_jiasu = null;
    target.ll_my_dengji = null;
  }
}
