/*
 * Binds the search box and the XRecyclerView of SearchTeacherResBaseActivity into its fields, and
 * routes taps on the search button to bt_search. Each layout a subclass returns must have all
 * three ids, since each is looked up as required. unbind nulls the two fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SearchTeacherResBaseActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SearchTeacherResBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView hands the view to a field typed XRecyclerView, so this id must name one.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'bt_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.bt_search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.recyclerView = null;
  }
}
