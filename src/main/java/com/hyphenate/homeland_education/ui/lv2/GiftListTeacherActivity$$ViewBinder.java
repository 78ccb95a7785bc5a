/*
 * Binds GiftListTeacherActivity's five views by id in bind: the list, the total-money text and its
 * row, the gift panel and the empty view. Binding fails if the layout lacks any of them. unbind
 * clears all five fields.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class GiftListTeacherActivity$$ViewBinder<T extends GiftListTeacherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.tv_all_money = finder.castView((View)finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'"), R.id.tv_all_money, "field 'tv_all_money'");
        target.gif_layout = finder.castView((View)finder.findRequiredView(source, R.id.gif_layout, "field 'gif_layout'"), R.id.gif_layout, "field 'gif_layout'");
        target.ll_empty_view = finder.castView((View)finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_all_money = finder.castView((View)finder.findRequiredView(source, R.id.ll_all_money, "field 'll_all_money'"), R.id.ll_all_money, "field 'll_all_money'");
    }

    /**
     * Clears every field that bind set, so the activity holds none of these views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_all_money = null;
        target.gif_layout = null;
        target.ll_empty_view = null;
        target.ll_all_money = null;
    }
}
