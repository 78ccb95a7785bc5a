/*
 * Binds the four views of GroupDetailUserGvAdapter.ViewHolder by resource id onto its fields, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a layout lacking any of these
 * ids fails at bind time with the quoted field name in the error.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDetailUserGvAdapter$ViewHolder$$ViewBinder<T extends GroupDetailUserGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.tv_level = null;
    target.tv_name = null;
    target.iv_img = null;
    target.ll_container = null;
  }
}
