/*
 * ButterKnife view binder for ShareResourceDialog. bind looks up the required grid view and
 * assigns it to the dialog's field, and wires the cancel view to the dialog's tv_cancel method.
 * unbind clears the grid field.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyGridView;

public class ShareResourceDialog$$ViewBinder<T extends ShareResourceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.<MyGridView>castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_cancel();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the cancel listener stays attached to its view.
    target.grid_view = null;
  }
}
