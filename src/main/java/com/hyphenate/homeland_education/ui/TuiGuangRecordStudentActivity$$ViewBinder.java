/*
 * Connects the views of TuiGuangRecordStudentActivity's layout to that activity's fields and click
 * methods. bind stores four views in fields and attaches click listeners for the banner and the
 * QR-code image. unbind nulls those four fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TuiGuangRecordStudentActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TuiGuangRecordStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tv_shijian'");
        target.tv_shijian = finder.castView(view, R.id.tv_shijian, "field 'tv_shijian'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.iv_test, "field 'iv_test'");
        target.iv_test = finder.castView(view, R.id.iv_test, "field 'iv_test'");
        // The banner is both stored in a field and given a click listener that calls
        // iv_tuiguang_banner.
        view = finder.findRequiredView(source, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner' and method 'iv_tuiguang_banner'");
        target.iv_tuiguang_banner = finder.castView(view, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.iv_tuiguang_banner();
            }
        });
        // iv_qrcode only receives a listener and is never kept in a field, so unbind leaves it
        // alone.
        view = finder.findRequiredView(source, R.id.iv_qrcode, "method 'iv_qrcode'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.iv_qrcode();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners remain attached to their
        // views.
        target.tv_shijian = null;
        target.recyclerview = null;
        target.iv_test = null;
        target.iv_tuiguang_banner = null;
    }
}
