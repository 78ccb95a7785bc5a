/*
 * Fills the three view fields of a ChooseMyAccountAdapter.ViewHoler from a root view and clears
 * them again. bind looks up each id with findRequiredView, which throws when the id is not in the
 * layout, then casts the view to the field's type. The quoted field name only feeds that error
 * message. unbind nulls the same three fields.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseMyAccountAdapter$ViewHoler$$ViewBinder<T extends ChooseMyAccountAdapter.ViewHoler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (CircleImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = (ImageView) finder.castView(view, R.id.iv_type, "field 'iv_type'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_name = null;
    target.iv_type = null;
  }
}
