/*
 * Binds TuiSongGeiFragment02's radio group to its field and sends clicks on the search area to its
 * ll_search method. unbind clears only the field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiSongGeiFragment02$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.TuiSongGeiFragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.ll_search();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rg = null;
  }
}
