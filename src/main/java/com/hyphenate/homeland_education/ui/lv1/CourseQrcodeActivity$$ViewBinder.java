/*
 * Connects a CourseQrcodeActivity to its inflated views. bind looks up each view by resource id
 * through the finder, stores three of them in the activity's fields, and attaches click listeners
 * that forward to the matching handler methods on the target. unbind clears those fields, and bind
 * must run before any handler or bound field is used.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.SquareImageView;

public class CourseQrcodeActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description when the id is absent, so
    // every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The description names both a field and a method because this one view is stored in
    // tv_title_right and also gets the listener attached just below.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'll_wechat_moment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_wechat_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "method 'll_qzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_qzone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'll_xiaoxintong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_xiaoxintong();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the five share rows were never stored, and the listeners
    // stay on the views.
    target.iv_qrcode = null;
    target.tv_name = null;
    target.tv_title_right = null;
  }
}
