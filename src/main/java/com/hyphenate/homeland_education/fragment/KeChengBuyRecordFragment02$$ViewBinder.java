/*
 * Connects the recyclerview field of KeChengBuyRecordFragment02 to the view with id recyclerview
 * in bind, and sets that field back to null in unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class KeChengBuyRecordFragment02$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.KeChengBuyRecordFragment02> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
  }
}
