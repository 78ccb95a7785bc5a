/*
 * Binds the grid and the title-bar action text of the video picker to the activity's fields. Taps
 * on that text are debounced and passed to the activity's tv_title_right method. unbind sets both
 * fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChooseLocalMp4Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChooseLocalMp4Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    // The same located view becomes both the field and the click target. If the id is missing from
    // the layout, findRequiredView throws.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gv = null;
    target.tv_title_right = null;
  }
}
