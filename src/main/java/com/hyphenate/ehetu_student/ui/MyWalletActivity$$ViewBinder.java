/*
 * Binds the wallet screen's balance text, page container and tab strip into MyWalletActivity's
 * fields. Each lookup fails with an exception naming the field if the view is missing or of
 * another type. unbind nulls all three fields, so late callbacks in the activity can detect that
 * the views are gone.
 */
package com.hyphenate.ehetu_student.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.NumberRunningTextView;

public class MyWalletActivity$$ViewBinder<T extends com.hyphenate.ehetu_student.ui.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_integral, "field 'tv_current_integral'");
    target.tv_current_integral = (NumberRunningTextView) finder.castView(view, R.id.tv_current_integral, "field 'tv_current_integral'");
    // The field mViewPager is bound to the layout id viewpager; the quoted label is used only in
    // error messages.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (SlidingTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
  }

  @Override
  public void unbind(T target) {
    // The activity's balance callback checks this field for null, so clearing it here makes late
    // responses skip the update.
    target.tv_current_integral = null;
    target.mViewPager = null;
    target.tabLayout_2 = null;
  }
}
