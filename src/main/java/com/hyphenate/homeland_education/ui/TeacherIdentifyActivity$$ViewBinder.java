/*
 * Binds ten view fields of TeacherIdentifyActivity to ids in its layout and connects four of them
 * to click methods of the same name. Every lookup goes through findRequiredView, so a view missing
 * from the layout makes bind throw, with the description string naming the field. castView then
 * checks the type. The views with click handlers are the title-bar action and the three document
 * images. unbind sets all ten fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TeacherIdentifyActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TeacherIdentifyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this view serves as a field
        // and as a click target.
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
        target.tv_title_right = (android.widget.TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap runs
        // tv_title_right once and opens the edit screen once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // target is the final bind parameter captured by this listener, so the click
                // always reaches the activity that was bound.
                target.tv_title_right();
            }
        });

        // Views without click handlers are looked up and cast in one expression; the shared view
        // variable is not needed for them.
        target.tv_phone = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        target.tv_card_num = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_num, "field 'tv_card_num'"), R.id.tv_card_num, "field 'tv_card_num'");
        target.tv_status = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");

        // The view variable is reused so the next click listener attaches to iv_card, not to the
        // title view.
        view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'iv_card'");
        target.iv_card = (android.widget.ImageView) finder.castView(view, R.id.iv_card, "field 'iv_card'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.iv_card();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_teacher_card, "field 'iv_teacher_card' and method 'iv_teacher_card'");
        target.iv_teacher_card = (android.widget.ImageView) finder.castView(view, R.id.iv_teacher_card, "field 'iv_teacher_card'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.iv_teacher_card();
            }
        });

        // Like iv_card and iv_teacher_card, a click runs a method that opens the image only after
        // the data has loaded.
        view = (View) finder.findRequiredView(source, R.id.iv_promise_book, "field 'iv_promise_book' and method 'iv_promise_book'");
        target.iv_promise_book = (android.widget.ImageView) finder.castView(view, R.id.iv_promise_book, "field 'iv_promise_book'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.iv_promise_book();
            }
        });

        // The last three fields are plain text views that setUi fills with grade, subject and work
        // years.
        target.tv_grade = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'"), R.id.tv_grade, "field 'tv_grade'");
        target.tv_subject = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'"), R.id.tv_subject, "field 'tv_subject'");
        target.tv_workyear = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_workyear, "field 'tv_workyear'"), R.id.tv_workyear, "field 'tv_workyear'");
    }

    @Override
    public void unbind(final T target) {
        // After this, tv_status is null, and TeacherIdentifyActivity.getInfo checks for that null
        // to drop a response that arrives late.
        target.tv_title_right = null;
        target.tv_phone = null;
        target.tv_card_num = null;
        target.tv_status = null;
        target.iv_card = null;
        target.iv_teacher_card = null;
        target.iv_promise_book = null;
        target.tv_grade = null;
        target.tv_subject = null;
        target.tv_workyear = null;
    }
}
