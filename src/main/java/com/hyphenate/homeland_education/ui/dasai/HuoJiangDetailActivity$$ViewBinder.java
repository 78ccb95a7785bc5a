/*
 * Wires the award detail screen's views into HuoJiangDetailActivity. bind looks up each view by id
 * in the source and casts it into the matching field of the target. Clicks on the claim button and
 * on the five share rows all go to the single target.onViewClicked method, which tells them apart
 * by the clicked view's id. unbind clears the five view fields again and is meant to follow bind
 * for the same target.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.view.View;

import com.hyphenate.homeland_education.R;

public class HuoJiangDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.HuoJiangDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id, so
        // every id here must exist in the layout the target inflated; castView then casts the view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_dengjiang, "field 'tvDengjiang'");
        target.tvDengjiang = finder.castView(view, R.id.tv_dengjiang, "field 'tvDengjiang'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        // bt_ok is both stored in a field and given a listener, so its description names the field
        // and the method together.
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
        // The debouncing listener drops a click that arrives before the previous click has been
        // re-enabled on the next frame, so a quick double tap on the claim button is handled once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
        target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // The share rows get listeners but no fields, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qzone, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the click listeners stay attached to the views and, through the
        // captured final target, keep referencing the activity until those views are discarded.
        target.tvDengjiang = null;
        target.tvMoney = null;
        target.btOk = null;
        target.iv_user_head = null;
        target.tv_name = null;
    }
}
