/*
 * Finds the view with id tl_6 in the given source, casts it and stores it in the fragment's
 * mTabLayout_1 field. unbind clears that field again, so the fragment keeps no view reference
 * after teardown.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyCommunicationFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MyCommunicationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_6, "field 'mTabLayout_1'");
    target.mTabLayout_1 = finder.castView(view, R.id.tl_6, "field 'mTabLayout_1'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout_1 = null;
  }
}
