/*
 * Binds the views of the question-and-answer dialog for ButterKnife. bind looks up each required
 * view in source by resource id, casts it into the matching field of target, and wires the send
 * and hide views to the target methods of the same names. unbind sets every bound field back to
 * null. The description strings are the field or method names, so a failed lookup can point to the
 * binding that failed.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.hyphenate.homeland_education.R;

public class ZhiBoWenDaDialog$$ViewBinder<T extends com.hyphenate.homeland_education.dialog.ZhiBoWenDaDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view with this id exists in source, so a layout without
        // these ids fails at bind time rather than later on a null field.
        view = finder.findRequiredView(source, R.id.sv_wendang_container, "field 'sv_wendang_container'");
        target.sv_wendang_container = finder.castView(view, R.id.sv_wendang_container, "field 'sv_wendang_container'");
        view = finder.findRequiredView(source, R.id.ll_data_container, "field 'll_data_container'");
        target.ll_data_container = finder.castView(view, R.id.ll_data_container, "field 'll_data_container'");
        view = finder.findRequiredView(source, R.id.ll_et_container, "field 'll_et_container'");
        target.ll_et_container = finder.castView(view, R.id.ll_et_container, "field 'll_et_container'");
        view = finder.findRequiredView(source, R.id.chat_edittext, "field 'chat_edittext'");
        target.chat_edittext = finder.castView(view, R.id.chat_edittext, "field 'chat_edittext'");
        view = finder.findRequiredView(source, R.id.iv_send_message, "field 'iv_send_message' and method 'iv_send_message'");
        target.iv_send_message = finder.castView(view, R.id.iv_send_message, "field 'iv_send_message'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
        // still being handled, so quick double taps do not send twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.iv_send_message(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_hide_chat_et, "field 'iv_hide_chat_et' and method 'iv_hide_chat_et'");
        target.iv_hide_chat_et = finder.castView(view, R.id.iv_hide_chat_et, "field 'iv_hide_chat_et'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.iv_hide_chat_et(
                        );
                    }
                });
    }

    /**
     * Only the field references are cleared here; the click listeners stay on the views and still
     * point at target.
     */
    @Override public void unbind(T target) {
        target.sv_wendang_container = null;
        target.ll_data_container = null;
        target.ll_et_container = null;
        target.chat_edittext = null;
        target.iv_send_message = null;
        target.iv_hide_chat_et = null;
    }
}
