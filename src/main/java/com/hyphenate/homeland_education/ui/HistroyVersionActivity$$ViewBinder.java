/*
 * Looks up the activity's list and button by id when ButterKnife binds, failing if either view is
 * missing. It stores them in the activity's fields and routes button clicks to the activity's
 * bt_status method. unbind sets both fields back to null so the activity no longer holds the
 * views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class HistroyVersionActivity$$ViewBinder<T extends HistroyVersionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.bt_status, "field 'bt_status' and method 'bt_status'");
        target.bt_status = finder.castView(view, R.id.bt_status, "field 'bt_status'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls bt_status
        // only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.bt_status();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.bt_status = null;
    }
}
