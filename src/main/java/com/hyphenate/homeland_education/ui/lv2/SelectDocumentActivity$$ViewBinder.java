/*
 * Binds the document picker's view pager, tab strip and title-bar right text to the activity's
 * fields by resource id. Taps on that title text call tv_title_right(), and taps on the OK button
 * call bt_ok().
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SelectDocumentActivity$$ViewBinder<T extends SelectDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_title_right();
      }
    });
    // bt_ok has no field in the activity, so only a click listener is attached here and unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_ok();
      }
    });
  }

  /**
   * The listeners stay on the views; only the three bound fields are released.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout_2 = null;
    target.tv_title_right = null;
  }
}
