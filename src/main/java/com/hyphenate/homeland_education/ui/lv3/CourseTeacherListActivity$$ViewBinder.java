/*
 * Binds the teacher list screen's views into its fields with ButterKnife's Finder. bind looks up
 * each required view by id, casts it into the target's field, and attaches debounced click
 * listeners that call the target's ll_right and bt_operate. unbind clears the same five fields so
 * the activity stops holding the views.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseTeacherListActivity$$ViewBinder<T extends CourseTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout, so a renamed id surfaces at bind time rather than as a later null field.
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    // The debouncing listener drops a tap that follows another almost at once, so one double-tap
    // does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_right();
      }
    });
    target.iv_right = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    view = (View) finder.findRequiredView(source, R.id.bt_operate, "field 'bt_operate' and method 'bt_operate'");
    target.bt_operate = finder.castView(view, R.id.bt_operate, "field 'bt_operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_operate();
      }
    });
    target.tv_title_middle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_middle, "field 'tv_title_middle'"), R.id.tv_title_middle, "field 'tv_title_middle'");
  }

  /**
   * Clears exactly the fields bind set; any new binding added in bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.ll_right = null;
    target.iv_right = null;
    target.bt_operate = null;
    target.tv_title_middle = null;
  }
}
