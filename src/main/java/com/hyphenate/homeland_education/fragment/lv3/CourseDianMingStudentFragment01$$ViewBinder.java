/*
 * Finds the list view and the total-count label in the shared list layout and assigns them to the
 * student fragment's fields. findRequiredView fails with the quoted description if an id is
 * missing, and unbind clears both fields.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class CourseDianMingStudentFragment01$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.lv3.CourseDianMingStudentFragment01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_heji, "field 'tv_heji'");
    target.tv_heji = finder.castView(view, R.id.tv_heji, "field 'tv_heji'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.tv_heji = null;
  }
}
