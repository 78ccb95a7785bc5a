/*
 * Fills the three TextViews of a MyStudyResultAdapter row holder by id on bind and sets them back
 * to null on unbind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyStudyResultAdapter$ViewHolder$$ViewBinder<T extends MyStudyResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without one of these ids makes findRequiredView throw, naming the field given here.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
    target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
  }

  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_score = null;
    target.tv_sort = null;
  }
}
