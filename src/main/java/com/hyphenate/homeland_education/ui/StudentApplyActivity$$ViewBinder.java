/*
 * Binds the XRecyclerView with id recyclerView into StudentApplyActivity's recyclerView field
 * through ButterKnife's Finder, and clears that field again on unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StudentApplyActivity$$ViewBinder<T extends StudentApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // findRequiredView fails when the view is missing, and castView checks its type; the
        // quoted text names the field in any error.
        target.recyclerView = finder.<XRecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
