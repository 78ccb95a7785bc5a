/*
 * Connects VipDuiHuanActivity to its layout: bind looks up et_content and iv_delete, stores both
 * in the activity's fields, and sends clicks on iv_delete and bt_ok to the activity methods of the
 * same names through debouncing listeners. bt_ok gets a listener but is not stored.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class VipDuiHuanActivity$$ViewBinder<T extends VipDuiHuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_delete();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_ok();
      }
    });
  }

  /**
   * Clears only the two fields that bind stored, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_content = null;
    target.iv_delete = null;
  }
}
