/*
 * Wires the article detail screen's views into WenZhangDetailActivity for ButterKnife. bind looks
 * up each required view in the given source, casts it to the field's type and assigns it. It also
 * attaches debounced click listeners that call the activity's handlers. unbind runs after bind and
 * clears the same ten fields so the views are no longer held, but it leaves the click listeners
 * attached to the views.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WenZhangDetailActivity$$ViewBinder<T extends WenZhangDetailActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * findRequiredView fails instead of returning null when an id is absent, so every listed id
     * must exist in the layout. The description string names the field or method in that failure
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivCreateUserImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_create_user_image, "field 'ivCreateUserImage'"), R.id.iv_create_user_image, "field 'ivCreateUserImage'");
        target.tvCreateName = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName'"), R.id.tv_create_name, "field 'tvCreateName'");
        target.tvCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
        target.ivPcImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_pc_img, "field 'ivPcImg'"), R.id.iv_pc_img, "field 'ivPcImg'");
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        // One lookup serves both the btGiftList field and its click handler, so the view is
        // fetched once and reused. The same local is reassigned below for ll_right and
        // ll_create_container.
        View view = (View) finder.findRequiredView(source, R.id.bt_gift_list, "field 'btGiftList' and method 'onViewClicked'");
        target.btGiftList = finder.castView(view, R.id.bt_gift_list, "field 'btGiftList'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts the gift
        // list screen once rather than twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked();
            }
        });
        target.dianzan_layout = finder.castView((View) finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzan_layout'"), R.id.dianzan_layout, "field 'dianzan_layout'");
        view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.ll_right();
            }
        });
        target.iv_right = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
        // ll_create_container is bound only for its click and has no field, which is why unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_create_container, "method 'll_create_container'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.ll_create_container();
            }
        });

    }

    /**
     * Nulls exactly the ten fields assigned in bind, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivCreateUserImage = null;
        target.tvCreateName = null;
        target.tvCreateTime = null;
        target.ivPcImg = null;
        target.webView = null;
        target.btGiftList = null;
        target.dianzan_layout = null;
        target.ll_right = null;
        target.iv_right = null;
    }
}
