/*
 * Wires an ExitLivingDialog to its inflated views. bind looks up each required view in source and
 * stores the three TextViews into the dialog's fields. It also attaches click listeners that
 * forward the end, pause and close buttons to the dialog's matching methods. unbind clears only
 * the three TextView fields; the click listeners stay attached to their views.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ExitLivingDialog$$ViewBinder<T extends ExitLivingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, using the quoted text to name the
    // field in its message. castView then converts the found view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.room_number, "field 'room_number'");
    target.room_number = finder.castView(view, R.id.room_number, "field 'room_number'");
    view = finder.findRequiredView(source, R.id.room_person, "field 'room_person'");
    target.room_person = finder.castView(view, R.id.room_person, "field 'room_person'");
    view = finder.findRequiredView(source, R.id.room_time_length, "field 'room_time_length'");
    target.room_time_length = finder.castView(view, R.id.room_time_length, "field 'room_time_length'");
    view = finder.findRequiredView(source, R.id.bt_end, "method 'bt_end'");
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // been handled, so one burst of taps reaches bt_end once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_end();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_pause, "method 'bt_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_pause();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.room_number = null;
    target.room_person = null;
    target.room_time_length = null;
  }
}
