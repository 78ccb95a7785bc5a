/*
 * Attaches the views of AddStudent2CourseActivityLv2's layout to its fields and wires the clear
 * and search icons to its handlers. bind must run after the layout is inflated, because each
 * lookup is required and fails if the id is missing from source. unbind then drops the three field
 * references.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddStudent2CourseActivityLv2$$ViewBinder<T extends AddStudent2CourseActivityLv2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'iv_clear'");
        target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap does not run iv_clear twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_clear();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // iv_search is bound only as a click handler and has no field, which is why unbind has
        // nothing of it to clear.
        view = finder.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_content = null;
        target.iv_clear = null;
        target.recyclerView = null;
    }
}
