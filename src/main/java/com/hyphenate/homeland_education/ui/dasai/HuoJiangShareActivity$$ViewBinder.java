/*
 * Connects HuoJiangShareActivity's views to its fields. bind finds each of nine views by id, casts
 * it into the matching field, and gives each of the five share rows a click listener that forwards
 * to target.onViewClicked. unbind sets all nine fields back to null so the activity no longer
 * holds its views after teardown.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.view.View;

import com.hyphenate.homeland_education.R;

public class HuoJiangShareActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.HuoJiangShareActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the layout has no such id, and
        // castView fails if the view is not of the field's type, so layout and field types must
        // stay in step.
        view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
        target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.tv_fullname, "field 'tvFullname'");
        target.tvFullname = finder.castView(view, R.id.tv_fullname, "field 'tvFullname'");
        view = finder.findRequiredView(source, R.id.tv_dengjiang, "field 'tvDengjiang'");
        target.tvDengjiang = finder.castView(view, R.id.tv_dengjiang, "field 'tvDengjiang'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        // Share rows are both stored and clickable, so one lookup serves both and its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
        // Debouncing ignores a second click that arrives before the first has been released on the
        // next frame, so one tap triggers one share.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wechat_moment, "field 'llWechatMoment' and method 'onViewClicked'");
        target.llWechatMoment = finder.castView(view, R.id.ll_wechat_moment, "field 'llWechatMoment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
        target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qzone, "field 'llQzone' and method 'onViewClicked'");
        target.llQzone = finder.castView(view, R.id.ll_qzone, "field 'llQzone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // This row forwards to onViewClicked like the others; what happens next is decided by the
        // id switch there.
        view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "field 'llXiaoxintong' and method 'onViewClicked'");
        target.llXiaoxintong = finder.castView(view, R.id.ll_xiaoxintong, "field 'llXiaoxintong'");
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
        // Listeners are left on the views, and the anonymous listeners still reference target
        // through the captured final parameter until the views themselves go away.
        target.ivUserHead = null;
        target.tvFullname = null;
        target.tvDengjiang = null;
        target.tvMoney = null;
        target.llWechat = null;
        target.llWechatMoment = null;
        target.llQq = null;
        target.llQzone = null;
        target.llXiaoxintong = null;
    }
}
