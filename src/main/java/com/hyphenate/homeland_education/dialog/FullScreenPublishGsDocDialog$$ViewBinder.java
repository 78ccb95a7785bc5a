/*
 * Connects FullScreenPublishGsDocDialog to its layout. bind looks up twelve views by resource id
 * and stores each in a dialog field. It then attaches click listeners to seven more views, and
 * each listener forwards to one of the dialog's toolbar methods. ButterKnife.bind(this) in the
 * dialog's onCreate reaches this class, so the content view must already be set when it runs.
 * unbind nulls the stored fields afterwards.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FullScreenPublishGsDocDialog$$ViewBinder<T extends com.hyphenate.homeland_education.dialog.FullScreenPublishGsDocDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source, and puts the quoted
   * description in the message. A layout that lacks any of these ids therefore fails at bind time,
   * not later with a null field. castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
    target.docView = finder.castView(view, R.id.docView, "field 'docView'");
    view = finder.findRequiredView(source, R.id.iv_pen_width01, "field 'iv_pen_width01'");
    target.iv_pen_width01 = finder.castView(view, R.id.iv_pen_width01, "field 'iv_pen_width01'");
    view = finder.findRequiredView(source, R.id.iv_pen_width02, "field 'iv_pen_width02'");
    target.iv_pen_width02 = finder.castView(view, R.id.iv_pen_width02, "field 'iv_pen_width02'");
    view = finder.findRequiredView(source, R.id.iv_pen_width03, "field 'iv_pen_width03'");
    target.iv_pen_width03 = finder.castView(view, R.id.iv_pen_width03, "field 'iv_pen_width03'");
    view = finder.findRequiredView(source, R.id.rv_choose_color, "field 'rv_choose_color'");
    target.rv_choose_color = finder.castView(view, R.id.rv_choose_color, "field 'rv_choose_color'");
    view = finder.findRequiredView(source, R.id.ll_bottom01, "field 'll_bottom01'");
    target.ll_bottom01 = finder.castView(view, R.id.ll_bottom01, "field 'll_bottom01'");
    view = finder.findRequiredView(source, R.id.ll_bottom02, "field 'll_bottom02'");
    target.ll_bottom02 = finder.castView(view, R.id.ll_bottom02, "field 'll_bottom02'");
    view = finder.findRequiredView(source, R.id.iv_pen, "field 'iv_pen'");
    target.iv_pen = finder.castView(view, R.id.iv_pen, "field 'iv_pen'");
    view = finder.findRequiredView(source, R.id.iv_earser, "field 'iv_earser'");
    target.iv_earser = finder.castView(view, R.id.iv_earser, "field 'iv_earser'");
    view = finder.findRequiredView(source, R.id.gifview, "field 'gifview'");
    target.gifview = finder.castView(view, R.id.gifview, "field 'gifview'");
    view = finder.findRequiredView(source, R.id.ll_guide_swipe, "field 'll_guide_swipe'");
    target.ll_guide_swipe = finder.castView(view, R.id.ll_guide_swipe, "field 'll_guide_swipe'");
    // These seven views get only a click handler and no field. DebouncingOnClickListener ignores
    // further clicks until the main thread has run again after the first one. A fast double tap on
    // a toolbar entry therefore calls the dialog method once.
    view = finder.findRequiredView(source, R.id.ll_pen_width01, "method 'll_pen_width01'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_pen_width01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pen_width02, "method 'll_pen_width02'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_pen_width02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pen_width03, "method 'll_pen_width03'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_pen_width03();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pen, "method 'll_pen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_pen();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_earser, "method 'll_earser'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_earser();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear_all, "method 'll_clear_all'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_clear_all();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_menu, "method 'll_close_menu'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ll_close_menu();
      }
    });
  }

  /**
   * Clears only the twelve fields assigned in bind. The click listeners stay on their views,
   * because the dialog keeps no field for those views.
   */
  @Override public void unbind(T target) {
    target.iv_close = null;
    target.docView = null;
    target.iv_pen_width01 = null;
    target.iv_pen_width02 = null;
    target.iv_pen_width03 = null;
    target.rv_choose_color = null;
    target.ll_bottom01 = null;
    target.ll_bottom02 = null;
    target.iv_pen = null;
    target.iv_earser = null;
    target.gifview = null;
    target.ll_guide_swipe = null;
  }
}
