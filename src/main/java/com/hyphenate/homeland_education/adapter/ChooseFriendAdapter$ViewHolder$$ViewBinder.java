/*
 * Binds a ChooseFriendAdapter row holder's check box, circular avatar and name text to their views
 * by id, and nulls all three on unbind. findRequiredView fails with the quoted field name when a
 * row lacks an id. The explicit type argument on castView fixes the type each view is converted
 * to.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseFriendAdapter$ViewHolder$$ViewBinder<T extends ChooseFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.<CheckBox>castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.<CircleImageView>castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Clearing the fields releases the row views once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.cb = null;
    target.iv_img = null;
    target.tv_name = null;
  }
}
