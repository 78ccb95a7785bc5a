/*
 * Wires the chat fragment's person-picker image to its field. Clicks on it go through
 * ButterKnife's debouncing listener to the fragment's iv_choose_person method. findRequiredView
 * fails with the quoted description when the layout lacks that id.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PublishWithDocFragment02$$ViewBinder<T extends PublishWithDocFragment02> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_choose_person, "field 'iv_choose_person' and method 'iv_choose_person'");
        target.iv_choose_person = (ImageView) finder.castView(view, R.id.iv_choose_person, "field 'iv_choose_person'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_choose_person();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared here; the click listener set in bind stays on the view.
        target.iv_choose_person = null;
    }
}
