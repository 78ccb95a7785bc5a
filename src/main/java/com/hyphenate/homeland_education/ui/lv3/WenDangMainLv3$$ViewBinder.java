/*
 * Binds WenDangMainLv3's layout: the segment tab bar, the pager, the push button and two header
 * areas are stored in the activity's fields. bt_push calls btpush, and ll_right and ll_right01
 * call the methods named after them, each through a debouncing listener. unbind nulls all five
 * fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WenDangMainLv3$$ViewBinder<T extends WenDangMainLv3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab bar comes from R.id.tl_5 and the pager from R.id.viewpager; the field names differ
    // from the ids, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = finder.castView(view, R.id.viewpager, "field 'vp_3'");
    // The handler is btpush, which is not the same as the field name bt_push.
    view = finder.findRequiredView(source, R.id.bt_push, "field 'bt_push' and method 'btpush'");
    target.bt_push = finder.castView(view, R.id.bt_push, "field 'bt_push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btpush();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right01, "field 'll_right01' and method 'll_right01'");
    target.ll_right01 = finder.castView(view, R.id.ll_right01, "field 'll_right01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_right01();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.vp_3 = null;
    target.bt_push = null;
    target.ll_right = null;
    target.ll_right01 = null;
  }
}
