/*
 * Wires the six views of a MyWalletFragment05Adapter.ViewHolder by ID: the type icon, resource
 * name, state, creation time, cash amount and the row container. ButterKnife.bind in the holder's
 * constructor runs bind, which finds each view and casts it to its field's type. unbind sets all
 * six fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyWalletFragment05Adapter$ViewHolder$$ViewBinder<T extends MyWalletFragment05Adapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required. If an ID is missing from the row layout, or its view does not fit the
     * field's type, the bind fails with an error naming the field from the quoted description.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
        target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
        view = finder.findRequiredView(source, R.id.tv_resource_name, "field 'tv_resource_name'");
        target.tv_resource_name = finder.castView(view, R.id.tv_resource_name, "field 'tv_resource_name'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
        target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
        view = finder.findRequiredView(source, R.id.tv_cash_mount, "field 'tv_cash_mount'");
        target.tv_cash_mount = finder.castView(view, R.id.tv_cash_mount, "field 'tv_cash_mount'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    /**
     * Nulls all six fields so the holder keeps no reference to the row's views.
     */
    @Override public void unbind(T target) {
        target.iv_type = null;
        target.tv_resource_name = null;
        target.tv_state = null;
        target.tv_create_time = null;
        target.tv_cash_mount = null;
        target.ll_container = null;
    }
}
