/*
 * Connects a LandScapeLiveStudentsFragment to its views through ButterKnife. bind fills the
 * recyclerview and swipe_layout fields from source and sends clicks on the close button to
 * iv_close, and unbind nulls both fields again.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LandScapeLiveStudentsFragment$$ViewBinder<T extends LandScapeLiveStudentsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
        target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
        // The close button has no field; it is looked up only to attach a
        // DebouncingOnClickListener, which drops clicks that arrive in quick succession.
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
        target.swipe_layout = null;
    }
}
