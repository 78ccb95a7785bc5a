/*
 * ButterKnife binder for ChatRoomDetailsActivity. bind finds tv_room_id and the clear-history
 * button in source and stores the text view in the target. It routes button clicks to
 * bt_clear_history through a debouncing listener, and unbind clears the stored field.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChatRoomDetailsActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChatRoomDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_id, "field 'tv_room_id'");
    target.tv_room_id = finder.castView(view, R.id.tv_room_id, "field 'tv_room_id'");
    view = finder.findRequiredView(source, R.id.bt_clear_history, "method 'bt_clear_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_clear_history();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the button.
    target.tv_room_id = null;
  }
}
