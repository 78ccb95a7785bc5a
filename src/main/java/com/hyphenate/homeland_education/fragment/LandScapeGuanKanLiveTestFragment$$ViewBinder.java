/*
 * Connects a LandScapeGuanKanLiveTestFragment to its inflated views through ButterKnife. bind
 * finds the recyclerview and the close button inside source, stores the list in the target field
 * and routes close clicks to iv_close, while unbind clears that field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LandScapeGuanKanLiveTestFragment$$ViewBinder<T extends LandScapeGuanKanLiveTestFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // must contain both ids.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.iv_close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
    }
}
