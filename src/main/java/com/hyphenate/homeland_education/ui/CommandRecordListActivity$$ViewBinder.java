/*
 * Connects CommandRecordListActivity to its layout: bind stores the tl_6, ll_right and iv_right
 * views in the matching fields and makes a click on ll_right call the activity's ll_right method
 * through a debounced listener; unbind nulls all three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.homeland_education.R;

public class CommandRecordListActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.CommandRecordListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout_1 = finder.castView((View) finder.findRequiredView(source, R.id.tl_6, "field 'mTabLayout_1'"), R.id.tl_6, "field 'mTabLayout_1'");
        View view;
        // The view found here is kept in a local variable because it is needed twice, once to fill
        // the field and once to attach the click listener.
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ll_right();
            }
        });
        target.iv_right = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    }

    @Override public void unbind(T target) {
        target.mTabLayout_1 = null;
        target.ll_right = null;
        target.iv_right = null;
    }
}
