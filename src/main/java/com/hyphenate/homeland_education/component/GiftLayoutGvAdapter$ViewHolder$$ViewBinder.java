/*
 * Binds the four views of one gift grid cell to a GiftLayoutGvAdapter.ViewHolder and releases them
 * again. bind looks up each view by id in source and casts it to the field's type. unbind nulls
 * the same four fields so the holder no longer keeps the views.
 */
package com.hyphenate.homeland_education.component;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class GiftLayoutGvAdapter$ViewHolder$$ViewBinder<T extends GiftLayoutGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the cell layout lacks this id.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  @Override public void unbind(T target) {
    target.ll_container = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_price = null;
  }
}
