/*
 * Wires the registration verification screen's widgets and two click handlers to an activity
 * instance by resource id. bind looks up each required view in the source, casts it to the field's
 * type and stores it on the target. Two further views get click listeners that call back into the
 * target's own methods. unbind clears the seven view fields so the target stops holding them,
 * while the listeners set in bind stay on their views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.stepview.HorizontalStepView;

public class Register4_0_1Activity$$ViewBinder<T extends Register4_0_1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field or method description in each lookup is what the error message names if that
   * id is absent or its view has another type; the local view is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step_view3, "field 'setpview'");
    target.setpview = finder.castView(view, R.id.step_view3, "field 'setpview'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_showCode = finder.castView(view, R.id.iv_showCode, "field 'iv_showCode'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'");
    target.et_image_code = finder.castView(view, R.id.et_image_code, "field 'et_image_code'");
    view = finder.findRequiredView(source, R.id.username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = finder.castView(view, R.id.ll_code, "field 'll_code'");
    view = finder.findRequiredView(source, R.id.ll_username, "field 'll_username'");
    target.ll_username = finder.castView(view, R.id.ll_username, "field 'll_username'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on refresh or send
    // does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.iv_refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send_code, "method 'bt_send_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.bt_send_code();
      }
    });
  }

  @Override public void unbind(T target) {
    target.setpview = null;
    target.spinner = null;
    target.iv_showCode = null;
    target.et_image_code = null;
    target.et_username = null;
    target.ll_code = null;
    target.ll_username = null;
  }
}
