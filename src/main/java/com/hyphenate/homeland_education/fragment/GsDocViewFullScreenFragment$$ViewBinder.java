/*
 * Binds GsDocViewFullScreenFragment's document view and close button to fields, and forwards
 * debounced close clicks to the target's iv_close method. unbind clears both fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GsDocViewFullScreenFragment$$ViewBinder<T extends GsDocViewFullScreenFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
        target.docView = finder.castView(view, R.id.docView, "field 'docView'");
        // One lookup serves both the field and the click method, so the description names both
        // uses in any error message.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_close'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.docView = null;
        target.iv_close = null;
    }
}
