/*
 * Connects FriendMessageActivity's fields to views in its layout and routes clicks on two views to
 * its handler methods. bind() must run before the activity touches those fields, and unbind()
 * clears them again.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.XListView;

public class FriendMessageActivity$$ViewBinder<T extends FriendMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception if the layout lacks the id, so a missing view
        // surfaces at bind time rather than as a later null field.
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.ll_comment_body = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_body, "field 'll_comment_body'"), R.id.ll_comment_body, "field 'll_comment_body'");
        target.et_comment = finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
        View view;
        view = finder.findRequiredView(source, R.id.ll_add_message, "method 'll_add_message'");
        // The debouncing listener drops rapid repeat taps, so one tap calls the activity's handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_add_message();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_send, "method 'iv_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_send();
            }
        });
    }

    /**
     * Only the three fields are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.ll_comment_body = null;
        target.et_comment = null;
    }
}
