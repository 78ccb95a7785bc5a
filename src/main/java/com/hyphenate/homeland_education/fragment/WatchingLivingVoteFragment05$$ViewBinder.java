/*
 * Binds the list view of WatchingLivingVoteFragment05 by id when the fragment's view is created
 * and clears that field on unbind; a layout without that id fails to bind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WatchingLivingVoteFragment05$$ViewBinder<T extends WatchingLivingVoteFragment05> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
    }
}
