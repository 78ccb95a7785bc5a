/*
 * Binds MyAddFriendsFragment's unread-count text view and wires four row views to the fragment's
 * click methods of the same names. unbind clears only the text view, because the rows are reached
 * only through their click listeners and are never stored in fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MyAddFriendsFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.MyAddFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'tv_unread_count'");
    target.tv_unread_count = finder.castView(view, R.id.tv_unread_count, "field 'tv_unread_count'");
    view = finder.findRequiredView(source, R.id.ll_new_friends, "method 'll_new_friends'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame as the first,
    // so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_new_friends();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_friend, "method 'll_add_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_add_friend();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_group, "method 'll_create_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_create_group();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_group, "method 'll_search_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_search_group();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_unread_count = null;
  }
}
