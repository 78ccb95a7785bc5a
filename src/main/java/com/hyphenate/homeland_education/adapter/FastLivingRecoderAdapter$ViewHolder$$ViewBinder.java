/*
 * Copies seven views from an inflated FastLivingRecoderAdapter row into the matching ViewHolder
 * fields, and clears them again on unbind. bind looks up each id with findRequiredView, which
 * fails with an error naming the field if the layout lacks that id. castView then converts the
 * found view to the field's declared type. unbind sets the same seven fields back to null, so the
 * holder stops referring to the row's views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FastLivingRecoderAdapter$ViewHolder$$ViewBinder<T extends FastLivingRecoderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, and lookups run in field order, so the
   * first missing id stops the binding before later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_class_num, "field 'tv_class_num'");
    target.tv_class_num = finder.castView(view, R.id.tv_class_num, "field 'tv_class_num'");
    view = finder.findRequiredView(source, R.id.tv_person_num, "field 'tv_person_num'");
    target.tv_person_num = finder.castView(view, R.id.tv_person_num, "field 'tv_person_num'");
    view = finder.findRequiredView(source, R.id.bt_start_class, "field 'bt_start_class'");
    target.bt_start_class = finder.castView(view, R.id.bt_start_class, "field 'bt_start_class'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_time_length, "field 'tv_time_length'");
    target.tv_time_length = finder.castView(view, R.id.tv_time_length, "field 'tv_time_length'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.iv_qrcode = null;
    target.tv_class_num = null;
    target.tv_person_num = null;
    target.bt_start_class = null;
    target.tv_price = null;
    target.tv_time_length = null;
    target.tv_time = null;
  }
}
