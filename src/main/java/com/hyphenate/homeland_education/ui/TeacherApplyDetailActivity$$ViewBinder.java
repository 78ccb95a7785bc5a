/*
 * Connects the activity's lv field to its list view: bind looks up the required view by id, casts
 * it to MyListView and stores it on the target, and unbind clears that reference so the view is no
 * longer held.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyListView;

public class TeacherApplyDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TeacherApplyDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (MyListView) finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(final T target) {
        target.lv = null;
    }
}
