/*
 * Looks up the tab strip and the page container of the qualification screen by id and stores them
 * on the target, failing with the quoted field name if either is missing or has another type;
 * unbind clears both fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class ZiGeRenZhengActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ZiGeRenZhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tabLayout_2 = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'"), R.id.tl_2, "field 'tabLayout_2'");
    target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
  }
}
