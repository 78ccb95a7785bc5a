/*
 * Wires an ExitLivingFragment to its inflated view. bind finds the three required text views and
 * stores them in the target. It then attaches debounced click listeners that forward the end,
 * pause and close buttons to the matching target methods. unbind clears only the three text
 * fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ExitLivingFragment$$ViewBinder<T extends ExitLivingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is missing, so the layout
        // must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.room_number, "field 'room_number'");
        target.room_number = finder.castView(view, R.id.room_number, "field 'room_number'");
        view = finder.findRequiredView(source, R.id.room_person, "field 'room_person'");
        target.room_person = finder.castView(view, R.id.room_person, "field 'room_person'");
        view = finder.findRequiredView(source, R.id.room_time_length, "field 'room_time_length'");
        target.room_time_length = finder.castView(view, R.id.room_time_length, "field 'room_time_length'");
        view = finder.findRequiredView(source, R.id.bt_end, "method 'bt_end'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // bt_end once instead of ending twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_end();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_pause, "method 'bt_pause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_pause();
            }
        });
        // Buttons are looked up only to attach listeners; none of them is stored in a field.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the text views were stored, so they are the only references released here.
        target.room_number = null;
        target.room_person = null;
        target.room_time_length = null;
    }
}
