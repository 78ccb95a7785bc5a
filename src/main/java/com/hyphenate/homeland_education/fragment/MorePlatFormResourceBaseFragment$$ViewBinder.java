/*
 * Connects the rv_resource field of MorePlatFormResourceBaseFragment to the view with id
 * rv_resource in bind, and sets that field back to null in unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MorePlatFormResourceBaseFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MorePlatFormResourceBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.rv_resource, "field 'rv_resource'");
    target.rv_resource = finder.castView(view, R.id.rv_resource, "field 'rv_resource'");
  }

  @Override
  public void unbind(T target) {
    target.rv_resource = null;
  }
}
