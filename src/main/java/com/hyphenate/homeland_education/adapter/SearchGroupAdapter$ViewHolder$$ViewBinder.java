/*
 * Binds the four views of a SearchGroupAdapter row holder by id and clears them on unbind. Each
 * required view is looked up in the source row and cast to its field's type, so a layout without
 * one of these ids fails at bind time. unbind nulls exactly the fields that bind set, which
 * releases the row views from the holder.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SearchGroupAdapter$ViewHolder$$ViewBinder<T extends SearchGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add'");
    target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
    view = finder.findRequiredView(source, R.id.tv_userno, "field 'tv_userno'");
    target.tv_userno = finder.castView(view, R.id.tv_userno, "field 'tv_userno'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_username = null;
    target.bt_add = null;
    target.tv_userno = null;
  }
}
