/*
 * Binds InputInfoActivity's views through ButterKnife. bind looks up the required et_content view
 * and casts it into the activity's field. It also wires the bt_commit button so that a debounced
 * click calls the activity's bt_commit method. unbind clears only the field and leaves the
 * listener on the button.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class InputInfoActivity$$ViewBinder<T extends InputInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.bt_commit();
          }
        });
  }

  @Override public void unbind(T target) {
    target.et_content = null;
  }
}
