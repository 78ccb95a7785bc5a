/*
 * Binds the course-list screen's list and refresh layout to the activity's fields, and each lookup
 * fails at bind time if its id is missing. No click handlers are attached here; item clicks are
 * wired in the activity. unbind clears both fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ChoosePushKeChengActivity$$ViewBinder<T extends ChoosePushKeChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipe_layout = null;
  }
}
