/*
 * Connects the prize-claim screen's views to LingJiangActivity's fields for ButterKnife. bind
 * looks up each required view by id, casts it into the matching field, and gives the commit button
 * a debounced click handler that calls onViewClicked. unbind nulls the same five fields so the
 * activity no longer holds the views.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LingJiangActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.LingJiangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so removing a view from the layout fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.rb_zhifubao, "field 'rbZhifubao'");
    target.rbZhifubao = finder.castView(view, R.id.rb_zhifubao, "field 'rbZhifubao'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rbWeixin'");
    target.rbWeixin = finder.castView(view, R.id.rb_weixin, "field 'rbWeixin'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // The debouncing listener ignores rapid repeat taps, which limits duplicate submissions of the
    // claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.rbZhifubao = null;
    target.rbWeixin = null;
    target.rg = null;
    target.etContent = null;
    target.btCommit = null;
  }
}
