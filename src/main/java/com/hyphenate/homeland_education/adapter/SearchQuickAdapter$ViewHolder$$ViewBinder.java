/*
 * Binds the subject label and the three action buttons of a SearchQuickAdapter row holder by id,
 * and clears them on unbind. Each view is looked up as required in the source row and cast to its
 * field's type, so a missing id fails while binding. unbind nulls the same four fields, which
 * drops the holder's references to the row.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SearchQuickAdapter$ViewHolder$$ViewBinder<T extends SearchQuickAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = finder.findRequiredView(source, R.id.bt_weike, "field 'bt_weike'");
    target.bt_weike = finder.castView(view, R.id.bt_weike, "field 'bt_weike'");
    view = finder.findRequiredView(source, R.id.bt_kecheng, "field 'bt_kecheng'");
    target.bt_kecheng = finder.castView(view, R.id.bt_kecheng, "field 'bt_kecheng'");
    view = finder.findRequiredView(source, R.id.bt_wendang, "field 'bt_wendang'");
    target.bt_wendang = finder.castView(view, R.id.bt_wendang, "field 'bt_wendang'");
  }

  @Override public void unbind(T target) {
    target.tv_subject = null;
    target.bt_weike = null;
    target.bt_kecheng = null;
    target.bt_wendang = null;
  }
}
