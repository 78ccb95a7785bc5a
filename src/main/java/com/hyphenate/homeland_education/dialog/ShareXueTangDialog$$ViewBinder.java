/*
 * Connects a ShareXueTangDialog to its layout. bind requires the grid view and the cancel button
 * to exist in the source, casts the grid into the dialog's field and sends cancel clicks to the
 * dialog's tv_cancel method.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ShareXueTangDialog$$ViewBinder<T extends ShareXueTangDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tv_cancel'");
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers tv_cancel
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the cancel button keeps its click listener.
    target.grid_view = null;
  }
}
