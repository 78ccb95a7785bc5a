/*
 * Binds HuoJiangRecordActivity's list and empty-state views by id on bind and clears both fields
 * on unbind; a missing id or a view of the wrong type fails at bind time with the quoted field
 * description.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.view.View;

import com.hyphenate.homeland_education.R;

public class HuoJiangRecordActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.HuoJiangRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.ll_empty_view = null;
    }
}
