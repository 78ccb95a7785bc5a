/*
 * Connects CommentResourceActivity to its layout. bind looks up six required views, storing each
 * in the field of the same name, and attaches debounced click listeners to three of them:
 * bt_commit calls onClick, iv_manyi calls iv_manyi and iv_bumanyi calls iv_bumanyi. unbind nulls
 * all six fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;

public class CommentResourceActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.CommentResourceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        View view;
        // The same local variable is reused for each clickable view: the view is found once, cast
        // into its field, then given its listener, so each listener attaches to the view just
        // found.
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_manyi, "field 'iv_manyi' and method 'iv_manyi'");
        target.iv_manyi = finder.castView(view, R.id.iv_manyi, "field 'iv_manyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.iv_manyi();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bumanyi, "field 'iv_bumanyi' and method 'iv_bumanyi'");
        target.iv_bumanyi = finder.castView(view, R.id.iv_bumanyi, "field 'iv_bumanyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.iv_bumanyi();
            }
        });
        // tv_manyi and tv_bumanyi need only field references, because the activity recolours them
        // when a rating icon is tapped; they get no listener.
        target.tv_manyi = finder.castView((View) finder.findRequiredView(source, R.id.tv_manyi, "field 'tv_manyi'"), R.id.tv_manyi, "field 'tv_manyi'");
        target.tv_bumanyi = finder.castView((View) finder.findRequiredView(source, R.id.tv_bumanyi, "field 'tv_bumanyi'"), R.id.tv_bumanyi, "field 'tv_bumanyi'");
    }

    @Override public void unbind(T target) {
        target.etContent = null;
        target.btCommit = null;
        target.iv_manyi = null;
        target.iv_bumanyi = null;
        target.tv_manyi = null;
        target.tv_bumanyi = null;
    }
}
