/*
 * Fills the three view fields of SwitchChildGvAdapter.ViewHolder from a row view; ButterKnife.bind
 * in that holder's constructor runs it. findRequiredView fails, naming the field, when an id is
 * missing from the row, and castView converts the view to the field's type. unbind sets the fields
 * to null so the holder no longer refers to the views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchChildGvAdapter$ViewHolder$$ViewBinder<T extends SwitchChildGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_childname, "field 'tv_childname'");
    target.tv_childname = finder.castView(view, R.id.tv_childname, "field 'tv_childname'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_childname = null;
    target.ll_container = null;
  }
}
