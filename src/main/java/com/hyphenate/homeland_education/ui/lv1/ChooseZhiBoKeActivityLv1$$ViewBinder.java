/*
 * Connects ChooseZhiBoKeActivityLv1 to its views: bind fills the recycler view field and sends
 * debounced save-button clicks to bt_save, and unbind clears that field.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChooseZhiBoKeActivityLv1$$ViewBinder<T extends ChooseZhiBoKeActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The save button is looked up only to attach the click handler; no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_save, "method 'bt_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
