/*
 * Connects WatchingLivingQaFragment03 to its inflated layout. bind looks up the question input,
 * the send button and the data container by id and stores each one in the fragment's fields. It
 * also routes taps on the send button to the fragment's chat_sendmsg, and unbind clears the three
 * fields again.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WatchingLivingQaFragment03$$ViewBinder<T extends WatchingLivingQaFragment03> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so a layout missing any of these views cannot bind.
        view = finder.findRequiredView(source, R.id.et_question, "field 'et_question'");
        target.et_question = finder.castView(view, R.id.et_question, "field 'et_question'");
        view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chat_sendmsg' and method 'chat_sendmsg'");
        target.chat_sendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chat_sendmsg'");
        // The debouncing listener ignores further clicks until it re-enables itself, so rapid taps
        // do not call chat_sendmsg over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chat_sendmsg();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_data_container, "field 'll_data_container'");
        target.ll_data_container = finder.castView(view, R.id.ll_data_container, "field 'll_data_container'");
    }

    @Override
    public void unbind(T target) {
        target.et_question = null;
        target.chat_sendmsg = null;
        target.ll_data_container = null;
    }
}
