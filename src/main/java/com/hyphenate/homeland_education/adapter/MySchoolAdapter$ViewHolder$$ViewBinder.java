/*
 * Wires the six views of a MySchoolAdapter row into its ViewHolder: bind looks up each id in the
 * source view and stores it in the matching field, and unbind sets the same fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MySchoolAdapter$ViewHolder$$ViewBinder<T extends MySchoolAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null; if the layout lacks the id it throws, naming the
    // field given here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    // castView converts the view to the field's type and fails with the field name if the view is
    // of another class.
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'bt_agree'");
    target.bt_agree = finder.castView(view, R.id.bt_agree, "field 'bt_agree'");
    view = finder.findRequiredView(source, R.id.bt_disgree, "field 'bt_disgree'");
    target.bt_disgree = finder.castView(view, R.id.bt_disgree, "field 'bt_disgree'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel'");
    target.bt_cancel = finder.castView(view, R.id.bt_cancel, "field 'bt_cancel'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.tv_name = null;
    target.tv_status = null;
    target.tv_address = null;
    target.bt_agree = null;
    target.bt_disgree = null;
    target.bt_cancel = null;
  }
}
