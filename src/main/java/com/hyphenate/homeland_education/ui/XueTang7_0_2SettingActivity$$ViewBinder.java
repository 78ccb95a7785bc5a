/*
 * Wires the settings screen's views to the activity. bind looks up each required view in source,
 * casts the name field, cover image and preset list into the matching fields on target, and
 * attaches debounced click listeners that call the target's color-picker, upload and save methods.
 * unbind clears only the three view fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class XueTang7_0_2SettingActivity$$ViewBinder<T extends XueTang7_0_2SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted description
    // names the field in the error it raises.
    view = finder.findRequiredView(source, R.id.et_xuetang_name, "field 'et_xuetang_name'");
    target.et_xuetang_name = finder.castView(view, R.id.et_xuetang_name, "field 'et_xuetang_name'");
    view = finder.findRequiredView(source, R.id.iv_my_picture, "field 'iv_my_picture'");
    target.iv_my_picture = finder.castView(view, R.id.iv_my_picture, "field 'iv_my_picture'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_color_picker, "method 'll_color_picker'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // rapid repeated taps in the same frame produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_color_picker();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'tv_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_upload();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "method 'bt_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only views stored as fields are cleared; the three clickable views were never kept on
    // target, so there is nothing to null for them.
    target.et_xuetang_name = null;
    target.iv_my_picture = null;
    target.recyclerview = null;
  }
}
