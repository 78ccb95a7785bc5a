/*
 * Binds and releases the three view fields of PayWayAdapter.ViewHolder for ButterKnife. bind looks
 * up each view by id with findRequiredView, which reports the given field description if the view
 * is absent, and castView converts it to the field's type. unbind sets all three fields back to
 * null so the holder stops referring to the views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class PayWayAdapter$ViewHolder$$ViewBinder<T extends PayWayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override
  public void unbind(T target) {
    target.iv_img = null;
    target.tv_title = null;
    target.ll_container = null;
  }
}
