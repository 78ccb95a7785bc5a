/*
 * Looks up the tab strip and pager of MyShouCangActivity by id and stores them in its fields. A
 * missing view fails with the quoted field description. unbind clears both fields so the activity
 * no longer holds the views.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.hyphenate.homeland_education.R;

public class MyShouCangActivity$$ViewBinder<T extends MyShouCangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    // The cast must match the field type, or binding fails for tl_5.
    target.mTabLayout_3 = (SegmentTabLayout) finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = (ViewPager) finder.castView(view, R.id.viewpager, "field 'vp_3'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.vp_3 = null;
  }
}
