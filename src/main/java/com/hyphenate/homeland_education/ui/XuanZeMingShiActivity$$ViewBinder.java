/*
 * Binds XuanZeMingShiActivity's required indexableLayout during bind and clears it in unbind. The
 * activity's response handler checks that field for null to tell that unbinding has happened.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class XuanZeMingShiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.XuanZeMingShiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
  }

  @Override
  public void unbind(T target) {
    target.indexableLayout = null;
  }
}
