/*
 * Binds three views of RealNameAuthenticationDetailActivityLv2's layout to its fields by id: the
 * swipe layout, the tab layout (id tl_5) and the view pager. Each lookup is required, so a missing
 * id fails at bind time. unbind sets the same three fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class RealNameAuthenticationDetailActivityLv2$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = finder.castView(view, R.id.viewpager, "field 'vp_3'");
  }

  @Override
  public void unbind(T target) {
    target.swipe_layout = null;
    target.mTabLayout_3 = null;
    target.vp_3 = null;
  }
}
