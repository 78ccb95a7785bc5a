/*
 * Wires the two tappable rows of the online-test dialog: bind finds the ll_add_test and
 * ll_chakanceshi views, failing if either is missing, and gives each a DebouncingOnClickListener
 * that calls the target method of the same name.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZaiXianCeShiDialogFragment$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.ZaiXianCeShiDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_add_test, "method 'll_add_test'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.ll_add_test();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ll_chakanceshi, "method 'll_chakanceshi'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.ll_chakanceshi();
                    }
                });
    }

    /**
     * Nothing to clear, because bind stores no views on the target; it only sets click listeners
     * on the views.
     */
    @Override
    public void unbind(T target) {

    }
}
