/*
 * Connects the activity's annotated fields and click methods to views in its layout. bind looks up
 * each id, casts the view to the field's type and assigns it, then attaches click listeners that
 * call back into the activity; unbind clears the fields again.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddVideoOrDocumentActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. findRequiredView fails with the given description
    // when an id is missing, so a layout that lacks any of these views stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.bt_fabu, "field 'btFabu' and method 'onViewClicked'");
    target.btFabu = finder.castView(view, R.id.bt_fabu, "field 'btFabu'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on the
    // button calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    ((View) finder.findRequiredView(source, R.id.ll_upload_doc, "method 'll_upload_doc'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_upload_doc();
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_delete, "method 'iv_delete'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete();
      }
    });
  }

  /**
   * Only the stored fields are set to null here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivStatus = null;
    target.tvTips = null;
    target.etName = null;
    target.btFabu = null;
    target.iv_right = null;
    target.detailPlayer = null;
  }
}
