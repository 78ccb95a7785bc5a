/*
 * Connects NewFriendsMsg1Activity's tab layout to the view with id tl_2 and clears the field on
 * unbind. A missing or wrongly typed view makes binding fail.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.homeland_education.R;

public class NewFriendsMsg1Activity$$ViewBinder<T extends NewFriendsMsg1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (CommonTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
  }

  @Override public void unbind(T target) {
    target.tabLayout_2 = null;
  }
}
