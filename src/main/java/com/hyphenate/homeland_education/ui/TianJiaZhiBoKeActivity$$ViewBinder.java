/*
 * Connects a TianJiaZhiBoKeActivity's list, radio group and seven radio buttons to its fields, and
 * routes taps on bt_add_catalog to the activity's method of the same name. Each findRequiredView
 * fails with the given description if its id is missing from the inflated layout, so every id used
 * here must exist in it.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TianJiaZhiBoKeActivity$$ViewBinder<T extends TianJiaZhiBoKeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_0, "field 'rb_0'");
    target.rb_0 = finder.castView(view, R.id.rb_0, "field 'rb_0'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb_4'");
    target.rb_4 = finder.castView(view, R.id.rb_4, "field 'rb_4'");
    view = finder.findRequiredView(source, R.id.rb_5, "field 'rb_5'");
    target.rb_5 = finder.castView(view, R.id.rb_5, "field 'rb_5'");
    view = finder.findRequiredView(source, R.id.rb_6, "field 'rb_6'");
    target.rb_6 = finder.castView(view, R.id.rb_6, "field 'rb_6'");
    // bt_add_catalog has no field. Only its click listener is set, and it is debounced so rapid
    // repeat taps run the method once.
    view = finder.findRequiredView(source, R.id.bt_add_catalog, "method 'bt_add_catalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_add_catalog();
      }
    });
  }

  /**
   * Clears the nine view fields; the add-catalog button never had a field, so there is nothing of
   * it to clear.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.rg = null;
    target.rb_0 = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rb_5 = null;
    target.rb_6 = null;
  }
}
