/*
 * Connects CommentActivity to its layout: bind stores the required view xrecycler in the field of
 * the same name, and unbind sets it back to null, which the activity's callbacks check before
 * touching the list.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.CommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.xrecycler = finder.castView((View) finder.findRequiredView(source, R.id.xrecycler, "field 'xrecycler'"), R.id.xrecycler, "field 'xrecycler'");
    }

    @Override public void unbind(T target) {
        target.xrecycler = null;
    }
}
