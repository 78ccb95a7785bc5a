/*
 * Connects a LandScapeLiveTestFragment to its views through ButterKnife. bind assigns the
 * recyclerview field from source and attaches a debounced click on the close button that calls
 * iv_close, and unbind clears the field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LandScapeLiveTestFragment$$ViewBinder<T extends LandScapeLiveTestFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The close button is required too; if it is missing from the layout, bind fails with the
        // quoted description instead of leaving the button inert.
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
