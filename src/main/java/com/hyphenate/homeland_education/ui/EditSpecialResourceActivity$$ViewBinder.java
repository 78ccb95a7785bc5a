/*
 * Wires EditSpecialResourceActivity's annotated views. bind finds each required view by id, casts
 * it into the matching field on the target, and routes clicks on the publish button to
 * target.btPublish(). unbind clears the same fields. The text passed with each id only names the
 * field in the error raised when that view is missing from the layout.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyGridView;

public class EditSpecialResourceActivity$$ViewBinder<T extends EditSpecialResourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.rv_grade, "field 'rvGrade'");
        target.rvGrade = finder.castView(view, R.id.rv_grade, "field 'rvGrade'");
        view = finder.findRequiredView(source, R.id.rv_subject, "field 'rvSubject'");
        target.rvSubject = finder.castView(view, R.id.rv_subject, "field 'rvSubject'");
        view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
        target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
        view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'btPublish'");
        target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a quick double tap does not call btPublish twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btPublish();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views once the screen is torn down; any field read
        // after unbind is null.
        target.etTitle = null;
        target.gridView = null;
        target.rvGrade = null;
        target.rvSubject = null;
        target.rv_tags = null;
        target.btPublish = null;
    }
}
