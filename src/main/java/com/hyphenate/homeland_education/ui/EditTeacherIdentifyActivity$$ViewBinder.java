/*
 * Generated ButterKnife binder that connects the teacher-certification screen's layout views to
 * fields on the target activity and routes their clicks to its handler methods. bind looks up each
 * id in the source, casts it to the field's type and stores it; for clickable views it also
 * installs a debounced listener that calls the matching method. unbind clears the stored view
 * fields afterwards. The activity's own methods reach the views only through these fields, so bind
 * must run before any handler or UI setup uses them.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class EditTeacherIdentifyActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.EditTeacherIdentifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks the id up in source and throws, quoting the description string,
        // if the layout lacks it, so a removed or renamed id fails at bind time instead of
        // surfacing later as a null field.
        view = finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'");
        // castView converts the found view to the declared field type; a layout view of a
        // different class fails here with the same description.
        target.llSmsCode = finder.castView(view, R.id.ll_sms_code, "field 'llSmsCode'");
        view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
        target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
        view = finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'bt_send_sms_code'");
        target.btSendSmsCode = finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled by its posted reset, and that state is shared by all such listeners,
        // so quick double taps do not send two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_send_sms_code();
            }
        });
        // The title-bar text view acts as the submit button; the same view object is stored in the
        // field and given the listener.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
        target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_title_right();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.et_card_num, "field 'et_card_num'");
        target.et_card_num = finder.castView(view, R.id.et_card_num, "field 'et_card_num'");
        // The three image views share one pattern: the click opens the picture picker, and the
        // field is later used to show the uploaded image.
        view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'iv_card'");
        target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_card();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_teacher_card, "field 'iv_teacher_card' and method 'iv_teacher_card'");
        target.iv_teacher_card = finder.castView(view, R.id.iv_teacher_card, "field 'iv_teacher_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_teacher_card();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_promise_book, "field 'iv_promise_book' and method 'iv_promise_book'");
        target.iv_promise_book = finder.castView(view, R.id.iv_promise_book, "field 'iv_promise_book'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_promise_book();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
        target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
        view = finder.findRequiredView(source, R.id.tv_workyear, "field 'tv_workyear'");
        target.tv_workyear = finder.castView(view, R.id.tv_workyear, "field 'tv_workyear'");
        // The three ll_choose_* rows have click handlers but no fields, so they are not stored on
        // the target and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_choose_grade, "method 'll_choose_grade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_grade();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_subject, "method 'll_choose_subject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_subject();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_choose_workyear, "method 'll_choose_workyear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_workyear();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the twelve view fields are nulled; the listeners set in bind stay attached to the
        // views. The activity's countdown handler checks btSendSmsCode for null, so late timer
        // messages after unbind are ignored.
        target.llSmsCode = null;
        target.etSmsCode = null;
        target.btSendSmsCode = null;
        target.tv_title_right = null;
        target.tv_phone = null;
        target.et_card_num = null;
        target.iv_card = null;
        target.iv_teacher_card = null;
        target.iv_promise_book = null;
        target.tv_grade = null;
        target.tv_subject = null;
        target.tv_workyear = null;
    }
}
