/*
 * Wires the four text views of a MyWalletAdapter.ViewHolder to views found by ID inside a row
 * view, and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * binder; bind fills the fields and unbind drops the references to the row's views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyWalletAdapter$ViewHolder$$ViewBinder<T extends MyWalletAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails at once if the ID is absent from the row. The quoted description
     * names the field in that error, so a layout missing tv_money breaks the bind rather than
     * leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_remain, "field 'tv_remain'");
        target.tv_remain = finder.castView(view, R.id.tv_remain, "field 'tv_remain'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    }

    /**
     * Only nulls the holder's fields and leaves the views themselves untouched.
     */
    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_time = null;
        target.tv_remain = null;
        target.tv_money = null;
    }
}
