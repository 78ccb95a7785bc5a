/*
 * Connects WatchingLivingDocFragment01 to its layout by looking up the document view by id into
 * the target's docView field, failing if the id is absent; unbind sets that field back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WatchingLivingDocFragment01$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.WatchingLivingDocFragment01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
    target.docView = finder.castView(view, R.id.docView, "field 'docView'");
  }

  @Override
  public void unbind(T target) {
    target.docView = null;
  }
}
