/*
 * Wires ShiMingDetailActivity's six bound views and its three click handlers. bind finds each
 * required view by id and casts it into the matching target field. For the card image and the two
 * review buttons, it also attaches a debouncing listener that calls the target's method of the
 * same name. unbind clears the six fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ShiMingDetailActivity$$ViewBinder<T extends ShiMingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    // The description names both the field and the method because this one view backs a field and
    // a click handler; the text only appears in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'iv_card'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_card();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shiming_container, "field 'll_shiming_container'");
    target.ll_shiming_container = finder.castView(view, R.id.ll_shiming_container, "field 'll_shiming_container'");
    view = finder.findRequiredView(source, R.id.bt_tongguo_shiming, "field 'bt_tongguo_shiming' and method 'bt_tongguo_shiming'");
    target.bt_tongguo_shiming = finder.castView(view, R.id.bt_tongguo_shiming, "field 'bt_tongguo_shiming'");
    // Both review buttons use the same pattern, so a quick double tap on approve or reject does
    // not send the review request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_tongguo_shiming();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_jujue_shiming, "field 'bt_jujue_shiming' and method 'bt_jujue_shiming'");
    target.bt_jujue_shiming = finder.castView(view, R.id.bt_jujue_shiming, "field 'bt_jujue_shiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_jujue_shiming();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  /**
   * Only the fields are cleared; after unbind the target must not use these views.
   */
  @Override
  public void unbind(T target) {
    target.tvIdentify = null;
    target.ivCard = null;
    target.ll_shiming_container = null;
    target.bt_tongguo_shiming = null;
    target.bt_jujue_shiming = null;
    target.tv_status = null;
  }
}
