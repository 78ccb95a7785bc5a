/*
 * Connects ThirdPartLoginBindActivity to its layout: the phone and password fields are looked up
 * and assigned, and a click on the bind button calls bt_bind through a ButterKnife debouncing
 * listener that drops rapid repeat clicks.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ThirdPartLoginBindActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv2.ThirdPartLoginBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_bind, "method 'bt_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_bind();
      }
    });
  }

  /**
   * Only the two fields are cleared; the button's listener set in bind stays attached.
   */
  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_password = null;
  }
}
