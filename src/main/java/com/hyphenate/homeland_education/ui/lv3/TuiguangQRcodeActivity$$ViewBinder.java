/*
 * Wires TuiguangQRcodeActivity's views and clicks: three views are stored in fields, and six
 * clickable views each get a debouncing listener that calls the activity method of the same name.
 * tv_title_right is both a field and a click target, while the five share rows are looked up only
 * to attach listeners, which is why unbind clears just the three fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiguangQRcodeActivity$$ViewBinder<T extends TuiguangQRcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable step it posts, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_title_right();
      }
    });
    // The description names only the method because this view has no field; the same holds for the
    // four share rows below.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'll_wechat_moment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_wechat_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "method 'll_qzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_qzone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'll_xiaoxintong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_xiaoxintong();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_qrcode = null;
    target.tv_name = null;
    target.tv_title_right = null;
  }
}
