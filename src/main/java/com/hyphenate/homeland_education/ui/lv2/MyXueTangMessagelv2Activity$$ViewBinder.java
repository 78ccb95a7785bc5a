/*
 * Binds MyXueTangMessagelv2Activity's list view by id in bind, failing if the layout lacks it, and
 * clears the field in unbind.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyXueTangMessagelv2Activity$$ViewBinder<T extends MyXueTangMessagelv2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
