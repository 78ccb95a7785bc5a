/*
 * Binds the tab strip R.id.tl_2 and the ViewPager R.id.vp into target's tabLayout_2 and vp fields,
 * failing if either view is missing. unbind sets both fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class ZhangJieZiYuanActivity$$ViewBinder<T extends ZhangJieZiYuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tl_2 maps to the field tabLayout_2, and the quoted text names that field in the error
    // raised when the view is absent.
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
  }
}
