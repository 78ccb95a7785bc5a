/*
 * Finds the three views of a HistroyVersionAdapter.ViewHolder by id and casts them into its
 * fields, then clears them again. bind fills the fields through findRequiredView, which fails if
 * an id is missing from the layout. unbind sets each field to null, so the holder stops referring
 * to the views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class HistroyVersionAdapter$ViewHolder$$ViewBinder<T extends HistroyVersionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is first looked up as a required view and then cast to its declared type; the
    // field name in the message identifies which binding failed.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.ll_container = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
