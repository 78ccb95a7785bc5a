/*
 * Fills the four view fields of AddContactAdapter.ViewHolder from a row's views, and clears them
 * again on unbind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class AddContactAdapter$ViewHolder$$ViewBinder<T extends AddContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id with findRequiredView, which fails with an error naming the
   * quoted field if the row lacks that id, and the view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Drops the holder's view references so the row views can be released.
   */
  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_username = null;
    target.bt_add = null;
    target.tv_userno = null;
  }
}
