/*
 * Binds the add-teacher screen's list and button into its fields with ButterKnife. The button gets
 * a debounced listener that calls the target's bt_operate, and unbind nulls both fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseTeacherUnJoinListActivity$$ViewBinder<T extends CourseTeacherUnJoinListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = (View) finder.findRequiredView(source, R.id.bt_operate, "field 'bt_operate' and method 'bt_operate'");
    target.bt_operate = finder.castView(view, R.id.bt_operate, "field 'bt_operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_operate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bt_operate = null;
  }
}
