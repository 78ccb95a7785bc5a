/*
 * Binds KeChengBuyRecordActivity's tab strip (tl_2) and ViewPager (vp) into its fields through
 * ButterKnife. bind fails with the quoted field description if either required view is missing,
 * and unbind nulls both fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class KeChengBuyRecordActivity$$ViewBinder<T extends KeChengBuyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
  }
}
