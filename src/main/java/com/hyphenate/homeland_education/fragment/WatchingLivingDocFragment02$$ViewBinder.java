/*
 * Binds the fragment's choose-person image view when bind runs, storing it in the field and
 * routing its clicks to the fragment's iv_choose_person method. unbind clears the field again.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WatchingLivingDocFragment02$$ViewBinder<T extends WatchingLivingDocFragment02> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists, and the message names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_choose_person, "field 'iv_choose_person' and method 'iv_choose_person'");
    target.iv_choose_person = finder.castView(view, R.id.iv_choose_person, "field 'iv_choose_person'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_choose_person();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here, and the click listener stays attached to the view.
    target.iv_choose_person = null;
  }
}
