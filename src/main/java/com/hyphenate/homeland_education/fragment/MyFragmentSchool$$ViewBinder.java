/*
 * Connects MyFragmentSchool to its layout. bind looks up each required view in the source, stores
 * four of them in the fragment's fields, and sends clicks on ten views to matching fragment
 * methods through debouncing listeners. unbind nulls only those four fields; the listeners stay
 * attached to the views. The fields are usable only between bind and unbind, so any callback that
 * runs after unbind has to null-check them.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MyFragmentSchool$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MyFragmentSchool> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so
    // reassigning it does not change which method a click calls.
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id below
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'll_my_wallet' and method 'll_my_wallet'");
    target.ll_my_wallet = finder.castView(view, R.id.ll_my_wallet, "field 'll_my_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_wallet();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode' and method 'iv_small_qrcode'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_small_qrcode();
      }
    });
    // The head image is stored in iv_headimg, but its click calls iv_user_head, so the field name
    // and the method name differ here.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg' and method 'iv_user_head'");
    target.iv_headimg = finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_user_head();
      }
    });
    // The layout id tv_username fills the field tv_user_name; this view is only stored and gets no
    // click handler.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_username, "field 'tv_user_name'");
    // From here on, views are looked up only to attach clicks and are not kept in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_classroom, "method 'll_classroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_classroom();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_chat, "method 'll_online_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_online_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_setting, "method 'll_my_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_center, "method 'll_safe_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_safe_center();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_myinfo, "method 'iv_edit_myinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_edit_myinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_tuiguang, "method 'll_my_tuiguang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_tuiguang();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'll_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_about();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields set in bind are nulled; the fragment's OnSuccess relies on iv_headimg
    // being null to detect that the view is gone.
    target.ll_my_wallet = null;
    target.iv_small_qrcode = null;
    target.iv_headimg = null;
    target.tv_user_name = null;
  }
}
