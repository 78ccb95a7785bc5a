/*
 * Connects a TeacherSchoolListActivity's list, empty view and add icon to its fields, and routes
 * taps on the icon to the activity's iv_right method. bind must run after the layout is set, and
 * unbind clears only the three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TeacherSchoolListActivity$$ViewBinder<T extends TeacherSchoolListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap on the
    // icon starts the school list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.ll_empty_view = null;
    target.iv_right = null;
  }
}
