/*
 * Extends the base detail binder. super.bind binds the inherited views first, then a debouncing
 * click listener on ll_menu calls the target's ll_menu(). unbind only delegates, because this
 * binder stores no fields of its own.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SpecialResKechengListActivity$$ViewBinder<T extends SpecialResKechengListActivity> extends SpecialResourceDetailBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_menu, "method 'll_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
