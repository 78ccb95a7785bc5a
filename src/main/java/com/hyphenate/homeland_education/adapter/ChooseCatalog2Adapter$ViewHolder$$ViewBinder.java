/*
 * Binds the check box and name fields of a ChooseCatalog2Adapter row holder to their views by id,
 * and nulls both fields on unbind. findRequiredView fails when an id is absent from the row, and
 * the quoted text names the field in that error.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ChooseCatalog2Adapter$ViewHolder$$ViewBinder<T extends ChooseCatalog2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Dropping the references lets the row views be collected after unbinding.
   */
  @Override public void unbind(T target) {
    target.cb = null;
    target.tv_name = null;
  }
}
