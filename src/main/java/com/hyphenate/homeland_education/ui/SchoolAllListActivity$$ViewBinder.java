/*
 * Connects SchoolAllListActivity to its layout. bind casts and assigns the required search box and
 * list view, then sends debounced taps on bt_search to the target's bt_search. unbind sets both
 * fields to null, and the activity's response handler checks for that null to tell that its views
 * are gone.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SchoolAllListActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SchoolAllListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // Binding fails if the layout lacks the search button.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'bt_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.listview = null;
  }
}
