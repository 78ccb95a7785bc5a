/*
 * Connects the views of TuiGuangRecordActivity's layout to that activity's fields and click
 * methods. bind looks up each view by id in source and stores it in the matching target field. For
 * tv_add_tuiguang and ll_right it also attaches a click listener that calls the target method of
 * the same name. unbind clears the stored references.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiGuangRecordActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TuiGuangRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so every id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tv_tuiguang_shouyi, "field 'tv_tuiguang_shouyi'");
        target.tv_tuiguang_shouyi = finder.castView(view, R.id.tv_tuiguang_shouyi, "field 'tv_tuiguang_shouyi'");
        view = finder.findRequiredView(source, R.id.tv_add_tuiguang, "field 'tv_add_tuiguang' and method 'tv_add_tuiguang'");
        target.tv_add_tuiguang = finder.castView(view, R.id.tv_add_tuiguang, "field 'tv_add_tuiguang'");
        // The debouncing listener ignores repeat clicks that arrive before the first click is
        // handled, so a quick double tap opens the scanner only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.tv_add_tuiguang();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
        view = finder.findRequiredView(source, R.id.bt_person_count, "field 'bt_person_count'");
        target.bt_person_count = finder.castView(view, R.id.bt_person_count, "field 'bt_person_count'");
        // ll_right is looked up only to attach its listener and is never stored in a field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_right, "method 'll_right'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.ll_right();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the listeners set in bind stay attached to their
        // views.
        target.recyclerview = null;
        target.tv_tuiguang_shouyi = null;
        target.tv_add_tuiguang = null;
        target.ll_empty_view = null;
        target.bt_person_count = null;
    }
}
