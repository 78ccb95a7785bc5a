/*
 * Attaches the refund review screen's views to the activity. Each of five views is looked up by
 * id, cast and stored in the matching field, and the commit view also gets a click listener that
 * calls the activity's tv_commit(). unbind clears the same five fields so the activity no longer
 * holds its views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiKuanTeacherShenHeActivity$$ViewBinder<T extends TuiKuanTeacherShenHeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the layout, so every id here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.tv_tuikuan_reason, "field 'tv_tuikuan_reason'");
        target.tv_tuikuan_reason = finder.castView(view, R.id.tv_tuikuan_reason, "field 'tv_tuikuan_reason'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
        target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'tv_commit'");
        target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_commit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_tuikuan_reason = null;
        target.recycler = null;
        target.rg = null;
        target.et_remark = null;
        target.tv_commit = null;
    }
}
