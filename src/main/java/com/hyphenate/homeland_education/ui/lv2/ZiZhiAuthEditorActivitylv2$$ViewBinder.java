/*
 * Binds the qualification editor's views for ButterKnife. bind looks up the certificate image view
 * and the list view by id, stores them in the target's fields, and sends taps on the image to the
 * target's onViewClicked through a debouncing listener. unbind clears both fields.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZiZhiAuthEditorActivitylv2$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv2.ZiZhiAuthEditorActivitylv2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.iv_upload_zigezheng, "field 'ivUploadZigezheng' and method 'onViewClicked'");
    target.ivUploadZigezheng = finder.castView(view, R.id.iv_upload_zigezheng, "field 'ivUploadZigezheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvZhiyeZige = finder.castView(finder.findRequiredView(source, R.id.rv_zhiye_zige, "field 'rvZhiyeZige'"), R.id.rv_zhiye_zige, "field 'rvZhiyeZige'");
  }

  @Override
  public void unbind(T target) {
    target.ivUploadZigezheng = null;
    target.rvZhiyeZige = null;
  }
}
