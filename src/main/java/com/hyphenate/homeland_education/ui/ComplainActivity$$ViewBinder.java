/*
 * ButterKnife binder for ComplainActivity. bind stores the reason list and content input from
 * source in the target and sends debounced clicks on the commit button to bt_commit; unbind nulls
 * the two fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ComplainActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_commit();
      }
    });
  }

  /**
   * The commit button is bound only for its click and not kept as a field, so there is nothing of
   * it to clear.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.et_content = null;
  }
}
