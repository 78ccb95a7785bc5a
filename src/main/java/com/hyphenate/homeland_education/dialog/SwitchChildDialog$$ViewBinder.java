/*
 * Connects a SwitchChildDialog to its layout. bind requires the grid, the close icon and the
 * switch-to-self button to exist in the source. It casts the first two into the dialog's fields
 * and routes debounced button clicks to bt_switch_self. unbind clears the two fields, and the
 * button keeps its listener.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SwitchChildDialog$$ViewBinder<T extends SwitchChildDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.bt_switch_self, "method 'bt_switch_self'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_switch_self();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.grid_view = null;
    target.iv_close = null;
  }
}
