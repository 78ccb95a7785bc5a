/*
 * Looks up the required message TextView by id and stores it in the detail activity's tv_message
 * field when ButterKnife binds. unbind sets that field back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class HistroyVersionDetailActivity$$ViewBinder<T extends HistroyVersionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    }

    @Override
    public void unbind(T target) {
        target.tv_message = null;
    }
}
