/*
 * Wires the views of a HomeWorkStudentGvAdapter row holder. bind finds tv_level, tv_name and
 * iv_img by id in the source view and casts them onto the holder's fields. unbind sets the same
 * three fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeWorkStudentGvAdapter$ViewHolder$$ViewBinder<T extends HomeWorkStudentGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = (View) finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = (TextView) finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (CircleImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override public void unbind(T target) {
    target.tv_level = null;
    target.tv_name = null;
    target.iv_img = null;
  }
}
