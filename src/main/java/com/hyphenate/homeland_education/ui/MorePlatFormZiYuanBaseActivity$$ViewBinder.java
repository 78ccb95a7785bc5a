/*
 * Connects MorePlatFormZiYuanBaseActivity's tab strip and pager fields to its layout: bind finds
 * each required view by id and casts it into the target field, and unbind sets both fields back to
 * null so the activity stops holding the views.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

public class MorePlatFormZiYuanBaseActivity$$ViewBinder<T extends MorePlatFormZiYuanBaseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when this id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
        target.tl_subject = (SlidingTabLayout) finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
        view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
        target.vp_subject = (ViewPager) finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
    }

    @Override
    public void unbind(T target) {
        target.tl_subject = null;
        target.vp_subject = null;
    }
}
