/*
 * Connects the views of a BiaoDanGenJinDetailActivity layout to that activity's fields and click
 * handlers, and clears those fields again. bind looks up each view by id in source and casts it
 * into the matching target field. For ll_call and iv_right it also installs a debouncing click
 * listener that forwards to the activity's onViewClicked and iv_right methods. unbind nulls every
 * field that bind set, so bind must run before the fields are read and unbind only once the views
 * are no longer used.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * T is the concrete activity type, so subclasses of BiaoDanGenJinDetailActivity can be bound
 * through the same binder.
 */
public class BiaoDanGenJinDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.BiaoDanGenJinDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout lacking any of these ids makes bind fail with the
    // quoted description rather than leave a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = (TextView) finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = (TextView) finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The listener is set on the uncast view, which is the same object just stored in llCall.
    view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = (LinearLayout) finder.castView(view, R.id.ll_call, "field 'llCall'");
    // Debouncing drops taps that arrive in quick succession, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the views be released with the layout; code that touches them
    // after unbind meets null.
    target.tvName = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvTime = null;
    target.llCall = null;
    target.recyclerview = null;
    target.iv_right = null;
    target.ll_empty_view = null;
  }
}
