/*
 * Connects XueTangTinyTFragment to its layout: bind finds the recycler and ll_empty_view views in
 * source, casts each to its field's type and assigns it to the target, failing when either is
 * missing; unbind sets both fields back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class XueTangTinyTFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.XueTangTinyTFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"),
                R.id.recycler, "field 'mRecyclerView'");
        target.ll_empty_view = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"),
                R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.ll_empty_view = null;
    }
}
