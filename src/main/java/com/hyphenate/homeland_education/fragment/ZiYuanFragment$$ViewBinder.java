/*
 * Connects the fragment's inflated layout to its fields and click handlers. bind looks up each
 * view by id in the source view, casts it into the matching field of the target, and hooks the
 * grade row and the search icon to the target's methods. unbind later clears the four view fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class ZiYuanFragment$$ViewBinder<T extends ZiYuanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
        target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
        target.ll_grade_pop = finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
        // DebouncingOnClickListener merges rapid repeated taps, so a double tap opens the grade
        // popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_grade_pop();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'");
        target.tv_grade_text = finder.castView(view, R.id.tv_grade_text, "field 'tv_grade_text'");
        // The search icon has no field on the target, so only its click handler is bound and
        // unbind has nothing to clear for it.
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
        // Drops the references to the destroyed views so the fragment does not keep them after its
        // view is gone.
        target.tabLayout_2 = null;
        target.vp = null;
        target.ll_grade_pop = null;
        target.tv_grade_text = null;
    }
}
