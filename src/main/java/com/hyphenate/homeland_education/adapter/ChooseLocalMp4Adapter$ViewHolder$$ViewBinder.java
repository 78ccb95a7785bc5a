/*
 * Binds a ChooseLocalMp4Adapter row holder's square thumbnail, duration text, check box and square
 * frame to their views by id, and nulls all four on unbind. findRequiredView fails with the quoted
 * field name when an id is missing from the row.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.SquareFrameLayout;
import com.hyphenate.homeland_education.widget.SquareImageView;

public class ChooseLocalMp4Adapter$ViewHolder$$ViewBinder<T extends ChooseLocalMp4Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.<SquareImageView>castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.<TextView>castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.<CheckBox>castView(view, R.id.cb, "field 'cb'");
    // The view with id fl_square goes into the field named frameLayout; the quoted text uses the
    // field name so errors point at the holder field.
    view = finder.findRequiredView(source, R.id.fl_square, "field 'frameLayout'");
    target.frameLayout = finder.<SquareFrameLayout>castView(view, R.id.fl_square, "field 'frameLayout'");
  }

  /**
   * Nulling the fields frees the row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_duration = null;
    target.cb = null;
    target.frameLayout = null;
  }
}
