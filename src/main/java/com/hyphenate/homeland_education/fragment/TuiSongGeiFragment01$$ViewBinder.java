/*
 * Attaches the expandable list and the empty-state layout from an inflated view to
 * TuiSongGeiFragment01's fields, and sets both fields back to null on unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiSongGeiFragment01$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.TuiSongGeiFragment01> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain both views; castView converts each view to its field's type.
    view = finder.findRequiredView(source, R.id.expandable, "field 'expandable'");
    target.expandable = finder.castView(view, R.id.expandable, "field 'expandable'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.expandable = null;
    target.ll_empty_view = null;
  }
}
