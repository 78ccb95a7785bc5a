/*
 * Wires the views of AskListActivity's layout to its bound fields and routes taps on the grade
 * picker row to its handler. bind must run after the layout is set, and unbind clears the same
 * four fields so the activity holds no views after teardown.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class AskListActivity$$ViewBinder<T extends AskListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted description if the layout lacks this ID, instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
        target.tl_subject = finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
        view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
        target.vp_subject = finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
        view = finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'");
        target.tv_grade_text = finder.castView(view, R.id.tv_grade_text, "field 'tv_grade_text'");
        // One lookup serves both the field and the click handler, so the description names both.
        view = finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
        target.ll_grade_pop = finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
        // The debouncing listener filters rapid repeat taps, so a burst of taps calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.ll_grade_pop();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind.
        target.tl_subject = null;
        target.vp_subject = null;
        target.tv_grade_text = null;
        target.ll_grade_pop = null;
    }
}
