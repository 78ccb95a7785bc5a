/*
 * Connects CourseZhiFuQrcodeActivity to its layout. bind looks up the QR image and the name text
 * by id and stores them in the activity's fields. It also attaches click listeners to five share
 * rows, and each listener calls the activity method of the same name. Every lookup goes through
 * findRequiredView, so a layout missing one of these ids fails during binding, with the quoted
 * description naming the field or method. unbind clears only the two view fields.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseZhiFuQrcodeActivity$$ViewBinder<T extends CourseZhiFuQrcodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_qrcode = finder.castView((View)finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'"), R.id.iv_qrcode, "field 'iv_qrcode'");
        target.tv_name = finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        ((View)finder.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_wechat();
                    }
                });
        
        ((View)finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_qq();
                    }
                });
        
        ((View)finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'll_wechat_moment'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_wechat_moment();
                    }
                });
        
        ((View)finder.findRequiredView(source, R.id.ll_qzone, "method 'll_qzone'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_qzone();
                    }
                });
        
        ((View)finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'll_xiaoxintong'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.ll_xiaoxintong();
                    }
                });
        
    }

    /**
     * Nulls the two view fields so the activity no longer holds those views; the click listeners
     * set in bind are left on their views.
     */
    @Override
    public void unbind(T target) {
        target.iv_qrcode = null;
        target.tv_name = null;
    }
}
