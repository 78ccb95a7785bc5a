/*
 * Binds ImageGridListActivity's grid view and right-hand image view from the layout, and sends
 * debounced clicks on the image view to the activity's iv_right() handler; unbind() sets both
 * fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ImageGridListActivity$$ViewBinder<T extends ImageGridListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs this id in the layout; the quoted text only names the field in the
    // error it raises when the id is missing.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // A debounced listener means a quick double tap calls iv_right() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.iv_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.grid_view = null;
    target.iv_right = null;
  }
}
