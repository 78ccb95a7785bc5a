/*
 * Connects MyWalletActivity's three view fields to the views found by id in the source, and clears
 * them again on unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.NumberRunningTextView;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail when a view is absent or of another type. The quoted
    // field name only labels that failure, so a problem with tl_6 is reported as mTabLayout_1.
    view = finder.findRequiredView(source, R.id.tv_current_integral, "field 'tv_current_integral'");
    target.tv_current_integral = (NumberRunningTextView) finder.castView(view, R.id.tv_current_integral, "field 'tv_current_integral'");
    view = finder.findRequiredView(source, R.id.bt_chongzhi, "field 'bt_chongzhi'");
    target.bt_chongzhi = (Button) finder.castView(view, R.id.bt_chongzhi, "field 'bt_chongzhi'");
    view = finder.findRequiredView(source, R.id.tl_6, "field 'mTabLayout_1'");
    target.mTabLayout_1 = (CommonTabLayout) finder.castView(view, R.id.tl_6, "field 'mTabLayout_1'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets code that checks for null, such as the balance reply in the
    // activity, skip views after unbinding.
    target.tv_current_integral = null;
    target.bt_chongzhi = null;
    target.mTabLayout_1 = null;
  }
}
