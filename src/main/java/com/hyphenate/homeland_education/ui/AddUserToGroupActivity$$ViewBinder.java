/*
 * Binds AddUserToGroupActivity's list view and title-bar text view by id. It routes clicks on that
 * text view to target.tv_title_right() through a debouncing listener, and unbind clears both
 * fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddUserToGroupActivity$$ViewBinder<T extends AddUserToGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The same view is stored as a field and also serves as the confirm button, so its id must be
    // present in the layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_title_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.tv_title_right = null;
  }
}
