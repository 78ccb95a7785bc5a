/*
 * Connects the coin-purchase screen's views and taps to an activity instance. bind finds each
 * required view by id, casts it and stores it in the target's field, then adds debouncing click
 * listeners that call the target's bt_recharge and ll_recharge_counts methods. unbind clears the
 * three stored view fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class StudyCoinPayParentActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.StudyCoinPayParentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_need_money, "field 'tv_need_money'");
        target.tv_need_money = (TextView) finder.castView(view, R.id.tv_need_money, "field 'tv_need_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_remain, "field 'tv_remain'");
        target.tv_remain = (TextView) finder.castView(view, R.id.tv_remain, "field 'tv_remain'");
        // The recharge view is both stored in a field and given a listener, and the same local
        // reference is reused for setOnClickListener below.
        view = (View) finder.findRequiredView(source, R.id.bt_recharge, "field 'bt_recharge' and method 'bt_recharge'");
        target.bt_recharge = (Button) finder.castView(view, R.id.bt_recharge, "field 'bt_recharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bt_recharge();
            }
        });
        // This row only gets a click listener and is never stored, so unbind has no field to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.ll_recharge_counts, "method 'll_recharge_counts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ll_recharge_counts();
            }
        });
    }

    /**
     * Only the field references are nulled here; the listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tv_need_money = null;
        target.tv_remain = null;
        target.bt_recharge = null;
    }
}
