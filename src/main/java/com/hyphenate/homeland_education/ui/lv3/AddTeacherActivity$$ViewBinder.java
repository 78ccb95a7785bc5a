/*
 * Binds the views of AddTeacherActivity's layout to its fields and wires up its click handlers.
 * bind looks up each required id in source, casts the view to the field's type and stores it on
 * target. Five ids get a listener that calls the matching target method, and three of those have
 * no field at all. unbind clears the eight view fields afterwards.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddTeacherActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.AddTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a rapid double tap calls iv_clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_clear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.tv_scan_tips, "field 'tv_scan_tips'");
    target.tv_scan_tips = (TextView) finder.castView(view, R.id.tv_scan_tips, "field 'tv_scan_tips'");
    view = finder.findRequiredView(source, R.id.ll_info_container, "field 'll_info_container'");
    target.ll_info_container = (LinearLayout) finder.castView(view, R.id.ll_info_container, "field 'll_info_container'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (CircleImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'bt_add'");
    target.bt_add = (Button) finder.castView(view, R.id.bt_add, "field 'bt_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_add();
      }
    });
    // iv_search, ll_scan01 and ll_scan02 have no field in the activity, so they are looked up only
    // to attach listeners, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan01, "method 'll_scan01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_scan01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan02, "method 'll_scan02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_scan02();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views.
    target.et_content = null;
    target.iv_clear = null;
    target.tv_tips = null;
    target.tv_scan_tips = null;
    target.ll_info_container = null;
    target.iv_image = null;
    target.tv_name = null;
    target.bt_add = null;
  }
}
