/*
 * Finds the QR image and two labels and stores them in fields, then puts click handlers on five
 * share rows, each calling the fragment method of the same name. Each handler is a ButterKnife
 * DebouncingOnClickListener, which drops repeat taps that arrive before the previous click has
 * been handled. The rows themselves are not stored, so unbind only nulls the three view fields.
 * findRequiredView fails with the quoted description when a layout lacks any of these ids.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MyQrAndTuiGuangFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.lv3.MyQrAndTuiGuangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_square, "field 'iv_square'");
    target.iv_square = finder.castView(view, R.id.iv_square, "field 'iv_square'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'");
    // target is declared final so the anonymous listeners can call it on each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'll_wechat_moment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_wechat_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "method 'll_qzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_qzone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'll_xiaoxintong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_xiaoxintong();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views; only field references are cleared here.
    target.iv_square = null;
    target.tv_code = null;
    target.tv_tips = null;
  }
}
