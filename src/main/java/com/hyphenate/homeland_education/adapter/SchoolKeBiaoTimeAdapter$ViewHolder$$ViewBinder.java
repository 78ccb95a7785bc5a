/*
 * Fills the four view fields of SchoolKeBiaoTimeAdapter.ViewHolder by id from a source view and
 * clears them again on unbind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SchoolKeBiaoTimeAdapter$ViewHolder$$ViewBinder<T extends SchoolKeBiaoTimeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field goes through findRequiredView and then castView, so a missing id or a view of the
     * wrong type makes binding fail with the field name in the message.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_edit, "field 'bt_edit'");
        target.bt_edit = finder.castView(view, R.id.bt_edit, "field 'bt_edit'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
        target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
        target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.bt_edit = null;
        target.tv_sort = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
    }
}
