/*
 * Uses ButterKnife to bind the tab strip, pager, grade label and grade row of the homework list
 * screen into the activity's fields. Clicks on the grade row are routed to the activity's
 * ll_grade_pop method, and unbind clears the four fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MoreHomeWorkListActivity$$ViewBinder<T extends MoreHomeWorkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
    target.tl_subject = finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
    view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
    target.vp_subject = finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
    view = finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'");
    target.tv_grade_text = finder.castView(view, R.id.tv_grade_text, "field 'tv_grade_text'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
    target.ll_grade_pop = finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps call ll_grade_pop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.ll_grade_pop();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.tl_subject = null;
    target.vp_subject = null;
    target.tv_grade_text = null;
    target.ll_grade_pop = null;
  }
}
