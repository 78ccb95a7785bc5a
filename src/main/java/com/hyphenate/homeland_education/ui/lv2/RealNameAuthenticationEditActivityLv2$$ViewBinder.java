/*
 * Binds the real-name edit screen's two text fields, ID-photo image and commit button to the
 * activity's fields by resource id. It also sends clicks on the image and the button to the one
 * shared onViewClicked handler. unbind clears the fields again.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class RealNameAuthenticationEditActivityLv2$$ViewBinder<T extends RealNameAuthenticationEditActivityLv2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the layout
    // must contain all four views.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.iv_shenfenzheng, "field 'ivShenfenzheng' and method 'onViewClicked'");
    target.ivShenfenzheng = finder.castView(view, R.id.iv_shenfenzheng, "field 'ivShenfenzheng'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap triggers a single
    // picker launch or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCardNum = null;
    target.ivShenfenzheng = null;
    target.btCommit = null;
  }
}
