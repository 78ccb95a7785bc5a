/*
 * Wires the views of AddXiaoJieKeActivityLv1 to its fields and click handlers. bind looks up each
 * view by id in the given source, casts it into the target's field where there is one, and
 * attaches click listeners that call the matching target method. unbind clears the four view
 * fields so the activity no longer holds those views. Every lookup is required, so bind only works
 * once the layout containing all these ids is in place.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddXiaoJieKeActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.AddXiaoJieKeActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so every id used
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // This single view is both the ll_right field and the trigger for the ll_right method, so the
    // same view receives the listener below.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    // DebouncingOnClickListener drops a click that arrives right after one it already handled, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.ll_right();
          }
        });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // ll_start_time, bt_fabu, iv_clear and iv_clear_name are bound for clicks only and get no
    // field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'll_start_time'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.ll_start_time();
          }
        });
    view = finder.findRequiredView(source, R.id.bt_fabu, "method 'bt_fabu'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.bt_fabu();
          }
        });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'iv_clear'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.iv_clear();
          }
        });
    view = finder.findRequiredView(source, R.id.iv_clear_name, "method 'iv_clear_name'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.iv_clear_name();
          }
        });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are dropped.
    target.tv_start_time = null;
    target.iv_right = null;
    target.ll_right = null;
    target.et_name = null;
  }
}
