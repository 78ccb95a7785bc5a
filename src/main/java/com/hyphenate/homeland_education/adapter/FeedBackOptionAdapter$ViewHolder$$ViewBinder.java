/*
 * Binds the name text and the container layout of a FeedBackOptionAdapter row into its holder's
 * two fields, failing with an error that names the field if the layout lacks either id, and sets
 * both back to null on unbind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FeedBackOptionAdapter$ViewHolder$$ViewBinder<T extends FeedBackOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.ll_container = null;
  }
}
