/*
 * Wires the views of WatchingLivingActivity's layout into the activity's fields and connects four
 * clickable views to its handler methods. bind looks each view up by resource id in the given
 * source, casts it to the field's type and assigns it, attaching a click listener where a handler
 * exists. unbind nulls the same eleven fields afterwards.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class WatchingLivingActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.WatchingLivingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.iv_hand_up, "field 'iv_hand_up' and method 'iv_hand_up'");
    target.iv_hand_up = finder.castView(view, R.id.iv_hand_up, "field 'iv_hand_up'");
    // DebouncingOnClickListener drops a tap that arrives right after a handled one, so a quick
    // double tap calls iv_hand_up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_hand_up();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'");
    target.tv_count_down = finder.castView(view, R.id.tv_count_down, "field 'tv_count_down'");
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomsheet, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.gs_videoView, "field 'gs_videoView'");
    target.gs_videoView = finder.castView(view, R.id.gs_videoView, "field 'gs_videoView'");
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
    target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
    view = finder.findRequiredView(source, R.id.ll_vp_container, "field 'll_vp_container'");
    target.ll_vp_container = finder.castView(view, R.id.ll_vp_container, "field 'll_vp_container'");
    view = finder.findRequiredView(source, R.id.iv_switch_screen, "field 'iv_switch_screen' and method 'iv_switch_screen'");
    target.iv_switch_screen = finder.castView(view, R.id.iv_switch_screen, "field 'iv_switch_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_screen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_container, "field 'rl_video_container'");
    target.rl_video_container = finder.castView(view, R.id.rl_video_container, "field 'rl_video_container'");
    view = finder.findRequiredView(source, R.id.iv_switch_doc, "field 'iv_switch_doc' and method 'iv_switch_doc'");
    target.iv_switch_doc = finder.castView(view, R.id.iv_switch_doc, "field 'iv_switch_doc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_doc();
      }
    });
    // iv_exit has a click handler but no field, so its view is looked up only to attach the
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'iv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_exit();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to their views and still
   * capture target.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout_2 = null;
    target.iv_hand_up = null;
    target.tv_count_down = null;
    target.bottomSheetLayout = null;
    target.gs_videoView = null;
    target.ll_title_bar = null;
    target.ll_vp_container = null;
    target.iv_switch_screen = null;
    target.rl_video_container = null;
    target.iv_switch_doc = null;
  }
}
