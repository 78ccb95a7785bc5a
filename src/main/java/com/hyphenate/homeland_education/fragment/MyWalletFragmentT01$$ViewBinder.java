/*
 * Connects a MyWalletFragmentT01's recyclerview and ll_no_info fields to views found by id in the
 * inflated layout, and sets both back to null on unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWalletFragmentT01$$ViewBinder<T extends MyWalletFragmentT01> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has the wrong type; the quoted field text names the field in either error.
    target.recyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.ll_no_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_info, "field 'll_no_info'"), R.id.ll_no_info, "field 'll_no_info'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.ll_no_info = null;
  }
}
