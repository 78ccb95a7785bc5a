/*
 * Binds the withdrawal form's views: the amount, account and name inputs, the method icon, the
 * name row and the submit button. The button's single lookup both fills btCommit and receives a
 * click listener that calls onViewClicked. unbind nulls all six fields and leaves the listener on
 * the button.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TiXianInputLv3Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.TiXianInputLv3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails fast if the layout lacks the id, so a layout that drops a row breaks
    // binding instead of leaving a null field for the validation code.
    view = finder.findRequiredView(source, R.id.et_jine, "field 'etJine'");
    target.etJine = (EditText) finder.castView(view, R.id.et_jine, "field 'etJine'");
    view = finder.findRequiredView(source, R.id.iv_way, "field 'ivWay'");
    target.ivWay = (ImageView) finder.castView(view, R.id.iv_way, "field 'ivWay'");
    view = finder.findRequiredView(source, R.id.et_way, "field 'etWay'");
    target.etWay = (EditText) finder.castView(view, R.id.et_way, "field 'etWay'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_xingming, "field 'llXingming'");
    target.llXingming = (LinearLayout) finder.castView(view, R.id.ll_xingming, "field 'llXingming'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = (Button) finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // Taps that arrive before the main thread has handled the first one are dropped, so one tap
    // burst triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etJine = null;
    target.ivWay = null;
    target.etWay = null;
    target.etName = null;
    target.llXingming = null;
    target.btCommit = null;
  }
}
