/*
 * Finds the SlidingTabLayout and the ViewPager of RankFriendList1Activity by id, casts them and
 * stores them in the activity's fields. unbind sets both fields back to null. If either view is
 * missing, findRequiredView fails and reports the quoted field description.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class RankFriendList1Activity$$ViewBinder<T extends RankFriendList1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.<SlidingTabLayout>castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.<ViewPager>castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
  }
}
