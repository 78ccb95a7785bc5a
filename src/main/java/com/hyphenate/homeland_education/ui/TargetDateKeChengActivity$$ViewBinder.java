/*
 * Binds TargetDateKeChengActivity's listview field to the required view with id listview, failing
 * during bind if the layout lacks it, and clears that field on unbind; no click handlers are
 * attached.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TargetDateKeChengActivity$$ViewBinder<T extends TargetDateKeChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
