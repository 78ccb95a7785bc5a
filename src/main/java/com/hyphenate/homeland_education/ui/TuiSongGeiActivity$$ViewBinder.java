/*
 * Attaches the push screen's tab layout and pager to the activity's fields and makes the push
 * button call bt_tuisong(), through a listener that filters rapid repeated clicks. The button is
 * not stored in a field, so unbind only clears the tab layout and the pager.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiSongGeiActivity$$ViewBinder<T extends TuiSongGeiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
        target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        // The description names only the method, since this view has no field.
        view = finder.findRequiredView(source, R.id.bt_tuisong, "method 'bt_tuisong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_tuisong();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tabLayout_2 = null;
        target.vp = null;
    }
}
