/*
 * Connects the study-record screen's views to an activity instance. bind finds the record list and
 * the empty-state layout by id, casts each one and stores it in the target's field, and unbind
 * sets both fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StudyRecordActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.StudyRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used for both lookups, so a layout that lacks either id fails the
        // bind.
        view = (View) finder.findRequiredView(source, R.id.rv_record, "field 'rv_record'");
        target.rv_record = (XRecyclerView) finder.castView(view, R.id.rv_record, "field 'rv_record'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_empty_view = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.rv_record = null;
        target.ll_empty_view = null;
    }
}
