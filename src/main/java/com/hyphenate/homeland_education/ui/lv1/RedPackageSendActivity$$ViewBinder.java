/*
 * Binds the red-packet send screen's views into the activity: bind looks up three required views
 * by id and casts them into the activity's fields, then attaches a debouncing click listener to
 * the confirm button that calls bt_ok. unbind clears only those three field references. bind has
 * to run before the activity reads any of these fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class RedPackageSendActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.RedPackageSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.et_des, "field 'et_des'");
    target.et_des = finder.castView(view, R.id.et_des, "field 'et_des'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // The confirm button is looked up only to attach its listener and is never stored, so unbind
    // has no field to clear for it.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bt_ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_money = null;
    target.et_des = null;
    target.tv_money = null;
  }
}
