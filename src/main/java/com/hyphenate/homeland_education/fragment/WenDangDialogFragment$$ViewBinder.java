/*
 * Wires the two option rows in the layout of WenDangDialogFragment to its ll_keyong and
 * ll_add_upload methods through debouncing click listeners. No fields are bound, so unbind has
 * nothing to clear, and a layout missing either id fails to bind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WenDangDialogFragment$$ViewBinder<T extends WenDangDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_keyong, "method 'll_keyong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_keyong();
            }
        });
        // The local view is reused for the second row; the first row keeps the listener already
        // set on it.
        view = finder.findRequiredView(source, R.id.ll_add_upload, "method 'll_add_upload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_add_upload();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
