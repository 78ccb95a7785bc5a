/*
 * Looks up the required R.id.recyclerView view for TuiJianWenDangActivity on bind, casts it into
 * rv_recommend, and nulls that field again on unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiJianWenDangActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TuiJianWenDangActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_recommend = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'rv_recommend'"), R.id.recyclerView, "field 'rv_recommend'");
}

  public void unbind(T target) {
    target.rv_recommend = null;
  }
}
