/*
 * Binds the friend-chooser screen's list and title-bar right text to the activity's fields. A
 * click on that text reaches the activity's tv_title_right method through a debouncing listener.
 * findRequiredView fails at bind time if either id is missing from the layout. unbind clears both
 * fields so the activity stops holding view references.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChooseMyFriendActivity$$ViewBinder<T extends ChooseMyFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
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
