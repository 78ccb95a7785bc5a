/*
 * Wires StudyCoinPayActivity's layout into the activity through ButterKnife. Two TextViews and the
 * recharge Button go into fields. The Button and the ll_recharge_counts view each get a click
 * listener that calls the activity method of the same name. unbind nulls only the three fields and
 * leaves the listeners on the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class StudyCoinPayActivity$$ViewBinder<T extends StudyCoinPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_need_money, "field 'tv_need_money'");
        target.tv_need_money = finder.<TextView>castView(view, R.id.tv_need_money, "field 'tv_need_money'");
        view = finder.findRequiredView(source, R.id.tv_remain, "field 'tv_remain'");
        target.tv_remain = finder.<TextView>castView(view, R.id.tv_remain, "field 'tv_remain'");
        view = finder.findRequiredView(source, R.id.bt_recharge, "field 'bt_recharge' and method 'bt_recharge'");
        target.bt_recharge = finder.<Button>castView(view, R.id.bt_recharge, "field 'bt_recharge'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // finished dispatching, so a quick double tap calls bt_recharge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bt_recharge();
            }
        });
        // This view gets only a click handler and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_recharge_counts, "method 'll_recharge_counts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_recharge_counts();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_need_money = null;
        target.tv_remain = null;
        target.bt_recharge = null;
    }
}
