/*
 * Wires the editor's completion button: bind looks up R.id.bt_ok in the source and sends debounced
 * taps to the target's bt_ok. unbind has nothing to clear because no view field is set.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class RichEditorActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.RichEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the layout has no bt_ok.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
