/*
 * Connects the Q&A fragment's question box, send button and row container to its fields.
 * Send-button clicks go through ButterKnife's debouncing listener to chat_sendmsg.
 * findRequiredView fails with the quoted description when an id is absent, so all three ids must
 * exist in the inflated layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PublishWithDocFragment03$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.PublishWithDocFragment03> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.et_question = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_question, "field 'et_question'"), R.id.et_question, "field 'et_question'");
        view = (View) finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chat_sendmsg' and method 'chat_sendmsg'");
        target.chat_sendmsg = (TextView) finder.castView(view, R.id.chat_sendmsg, "field 'chat_sendmsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chat_sendmsg();
            }
        });
        target.ll_data_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data_container, "field 'll_data_container'"), R.id.ll_data_container, "field 'll_data_container'");
    }

    @Override
    public void unbind(T target) {
        // The three fields are nulled, but the click listener stays on the button view, so the
        // fragment must not read these fields after unbinding.
        target.et_question = null;
        target.chat_sendmsg = null;
        target.ll_data_container = null;
    }
}
