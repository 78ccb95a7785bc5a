/*
 * Binds the three views of a SchoolListAdapter row holder by id and releases them again. bind
 * looks up each required view in the source row and casts it to its field's type, so a row missing
 * one of these ids fails at bind time. unbind nulls the same fields so the holder keeps no view
 * references.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SchoolListAdapter$ViewHolder$$ViewBinder<T extends SchoolListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.bt_status, "field 'bt_status'");
    target.bt_status = finder.castView(view, R.id.bt_status, "field 'bt_status'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.bt_status = null;
    target.tv_address = null;
  }
}
