/*
 * Fills ZhiBoIDCDialog's list field with the view whose id is list in the given source;
 * findRequiredView is used, so that view must exist. unbind clears the field.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZhiBoIDCDialog$$ViewBinder<T extends ZhiBoIDCDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
