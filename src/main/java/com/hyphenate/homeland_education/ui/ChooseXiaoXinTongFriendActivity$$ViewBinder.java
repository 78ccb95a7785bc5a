/*
 * Connects ChooseXiaoXinTongFriendActivity to its layout: bind looks up the view with id tl_6 in
 * source and stores it in mTabLayout_1, failing when the layout lacks it, and unbind sets that
 * field back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.homeland_education.R;

public class ChooseXiaoXinTongFriendActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout_1 = finder.castView((View) finder.findRequiredView(source, R.id.tl_6, "field 'mTabLayout_1'"), R.id.tl_6, "field 'mTabLayout_1'");
    }

    @Override public void unbind(T target) {
        target.mTabLayout_1 = null;
    }
}
