/*
 * Binds the SegmentTabLayout and ViewPager of CourseDianMingActivity into its fields; no click
 * handlers are attached.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class CourseDianMingActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.CourseDianMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = finder.castView(view, R.id.viewpager, "field 'vp_3'");
  }

  @Override
  public void unbind(T target) {
    // Clears both view references when the binding is released.
    target.mTabLayout_3 = null;
    target.vp_3 = null;
  }
}
