/*
 * Wires a DocServerListFragment to its inflated view. bind looks up the required recycler view and
 * stores it in the target's field, then routes debounced close-button clicks to iv_close. unbind
 * clears the stored field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class DocServerListFragment$$ViewBinder<T extends DocServerListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        // No field keeps the close button; it only gets a listener, so unbind has only recycler to
        // clear.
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
        target.recycler = null;
    }
}
