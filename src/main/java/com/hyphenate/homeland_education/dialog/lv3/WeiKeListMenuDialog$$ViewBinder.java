/*
 * Connects the menu dialog's seven view fields to the views in its inflated layout, and releases
 * them again. bind looks up each view by resource id and casts it to the field's type. unbind
 * clears the same seven fields, so the two methods must list the same fields.
 */
package com.hyphenate.homeland_education.dialog.lv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class WeiKeListMenuDialog$$ViewBinder<T extends WeiKeListMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field text if the id is absent, so
    // every one of these ids must exist in the layout the dialog inflates.
    view = finder.findRequiredView(source, R.id.ll_editor, "field 'll_editor'");
    target.ll_editor = finder.castView(view, R.id.ll_editor, "field 'll_editor'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    view = finder.findRequiredView(source, R.id.ll_gongkai, "field 'll_gongkai'");
    target.ll_gongkai = finder.castView(view, R.id.ll_gongkai, "field 'll_gongkai'");
    view = finder.findRequiredView(source, R.id.iv_isshow, "field 'iv_isshow'");
    target.iv_isshow = finder.castView(view, R.id.iv_isshow, "field 'iv_isshow'");
    view = finder.findRequiredView(source, R.id.tv_isshow, "field 'tv_isshow'");
    target.tv_isshow = finder.castView(view, R.id.tv_isshow, "field 'tv_isshow'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the dialog no longer holds its views after unbinding.
    target.ll_editor = null;
    target.ll_delete = null;
    target.ll_gongkai = null;
    target.iv_isshow = null;
    target.tv_isshow = null;
    target.ll_container = null;
    target.ll_share = null;
  }
}
