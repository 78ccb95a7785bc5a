/*
 * Connects a MyWalletFragmentT03's lv_integral and ll_no_info fields to views found by id in the
 * layout; unbind sets both back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.XListView;

public class MyWalletFragmentT03$$ViewBinder<T extends MyWalletFragmentT03> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView and castView fail with the quoted field text when the id is absent or the
    // view has another type.
    target.lv_integral = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_integral, "field 'lv_integral'"), R.id.lv_integral, "field 'lv_integral'");
    target.ll_no_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_info, "field 'll_no_info'"), R.id.ll_no_info, "field 'll_no_info'");
  }

  @Override public void unbind(T target) {
    target.lv_integral = null;
    target.ll_no_info = null;
  }
}
