/*
 * Wires the views of AddZhiBoKeActivityLv1 to its five fields and attaches click listeners on
 * bt_fabu and iv_clear_name that call the target's methods of the same name. unbind nulls all five
 * fields, while the listeners remain on the views.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddZhiBoKeActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.AddZhiBoKeActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the id, so each id
    // here is mandatory.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.bt_fabu, "field 'bt_fabu' and method 'bt_fabu'");
    target.bt_fabu = finder.castView(view, R.id.bt_fabu, "field 'bt_fabu'");
    // DebouncingOnClickListener ignores a click that comes right after one it handled, so a quick
    // double tap publishes once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.bt_fabu();
          }
        });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // Only the field is bound here; the activity attaches its own click listener to this button in
    // initData.
    view = finder.findRequiredView(source, R.id.rb_refuse_dashang, "field 'rb_refuse_dashang'");
    target.rb_refuse_dashang = finder.castView(view, R.id.rb_refuse_dashang, "field 'rb_refuse_dashang'");
    view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'iv_clear_name' and method 'iv_clear_name'");
    target.iv_clear_name = finder.castView(view, R.id.iv_clear_name, "field 'iv_clear_name'");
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
    target.et_name = null;
    target.bt_fabu = null;
    target.recyclerview = null;
    target.rb_refuse_dashang = null;
    target.iv_clear_name = null;
  }
}
