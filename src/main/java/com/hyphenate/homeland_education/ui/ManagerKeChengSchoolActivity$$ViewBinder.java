/*
 * Binds ManagerKeChengSchoolActivity's recycler field to the R.id.recycler view found in source,
 * failing if that view is missing or not an XRecyclerView; unbind clears the field.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ManagerKeChengSchoolActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ManagerKeChengSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (XRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
