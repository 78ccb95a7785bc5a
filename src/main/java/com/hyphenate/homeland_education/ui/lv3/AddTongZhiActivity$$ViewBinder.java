/*
 * Connects AddTongZhiActivity's title and body inputs, its select-all text and its list to the
 * matching fields. It sends clicks on tv_all_check to onViewClicked and clicks on bt_save to
 * bt_save. Each id is looked up as required in source and cast to the field's type, and unbind
 * clears the four fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddTongZhiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.AddTongZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reassigned for each lookup, so each listener is attached right after the
    // view it belongs to is found.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = (TextView) finder.castView(view, R.id.tv_all_check, "field 'tvAllCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // bt_save has a listener but no field, which is why unbind leaves it out.
    view = finder.findRequiredView(source, R.id.bt_save, "method 'bt_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.etContent = null;
    target.tvAllCheck = null;
    target.recyclerview = null;
  }
}
