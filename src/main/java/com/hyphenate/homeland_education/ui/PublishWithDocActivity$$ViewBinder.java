/*
 * Connects PublishWithDocActivity to its inflated layout. bind looks up each of the seventeen
 * views by id through the ButterKnife Finder, casts it to the type of the matching field and
 * stores it on the target. For nine of those views it also installs a click listener that forwards
 * to the activity method of the same name. unbind later sets the same seventeen fields back to
 * null. The activity must call bind after setContentView, as its onCreate does, because every
 * lookup is required and initData uses the fields at once.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.view.beauty.GSLocalVideoView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Generic over T so that a subclass of the activity can be bound by the same code; every field and
 * handler it touches has package visibility on the activity.
 */
public class PublishWithDocActivity$$ViewBinder<T extends PublishWithDocActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in layout order. Each findRequiredView call fails with a message built from the
   * description string when the id is absent from source, so a layout that drops any of these ids
   * breaks binding instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener is attached to view right after
    // its lookup, before the variable is reassigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    // castView checks the found view against the field's type and reports a mismatch using the
    // same description text.
    target.mViewPager = (NoScrollViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (SlidingTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = (View) finder.findRequiredView(source, R.id.locVideo, "field 'localVideoView'");
    target.localVideoView = (GSLocalVideoView) finder.castView(view, R.id.locVideo, "field 'localVideoView'");
    view = (View) finder.findRequiredView(source, R.id.first_pb, "field 'first_pb'");
    target.first_pb = (MaterialProgressBar) finder.castView(view, R.id.first_pb, "field 'first_pb'");
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = (View) finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'btnPublish'");
    target.btnPublish = (Button) finder.castView(view, R.id.btnPublish, "field 'btnPublish'");
    // DebouncingOnClickListener suppresses a click that is delivered before the previous debounced
    // click has been handled; target is declared final so that the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPublish();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
    target.ll_title_bar = (LinearLayout) finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
    view = (View) finder.findRequiredView(source, R.id.iv_exit, "field 'iv_exit' and method 'iv_exit'");
    target.iv_exit = (ImageView) finder.castView(view, R.id.iv_exit, "field 'iv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_exit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_vp_container, "field 'll_vp_container'");
    target.ll_vp_container = (LinearLayout) finder.castView(view, R.id.ll_vp_container, "field 'll_vp_container'");
    view = (View) finder.findRequiredView(source, R.id.iv_switch_camera, "field 'iv_switch_camera' and method 'iv_switch_camera'");
    target.iv_switch_camera = (ImageView) finder.castView(view, R.id.iv_switch_camera, "field 'iv_switch_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_camera();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_switch_video, "field 'iv_switch_video' and method 'iv_switch_video'");
    target.iv_switch_video = (ImageView) finder.castView(view, R.id.iv_switch_video, "field 'iv_switch_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_video();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_switch_voice, "field 'iv_switch_voice' and method 'iv_switch_voice'");
    target.iv_switch_voice = (ImageView) finder.castView(view, R.id.iv_switch_voice, "field 'iv_switch_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_voice();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_switch_screen, "field 'iv_switch_screen' and method 'iv_switch_screen'");
    target.iv_switch_screen = (ImageView) finder.castView(view, R.id.iv_switch_screen, "field 'iv_switch_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_screen();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_switch_record, "field 'iv_switch_record' and method 'iv_switch_record'");
    target.iv_switch_record = (ImageView) finder.castView(view, R.id.iv_switch_record, "field 'iv_switch_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_record();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_video_container, "field 'rl_video_container'");
    target.rl_video_container = (RelativeLayout) finder.castView(view, R.id.rl_video_container, "field 'rl_video_container'");
    view = (View) finder.findRequiredView(source, R.id.iv_switch_doc, "field 'iv_switch_doc' and method 'iv_switch_doc'");
    target.iv_switch_doc = (ImageView) finder.castView(view, R.id.iv_switch_doc, "field 'iv_switch_doc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_doc();
      }
    });
    // bottomSheetLayout gets no click handler; it is only stored on the target.
    view = (View) finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = (BottomSheetLayout) finder.castView(view, R.id.bottomsheet, "field 'bottomSheetLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'iv_menu'");
    target.iv_menu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_menu();
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout_2 = null;
    target.localVideoView = null;
    target.first_pb = null;
    target.btnPublish = null;
    target.ll_title_bar = null;
    target.iv_exit = null;
    target.ll_vp_container = null;
    target.iv_switch_camera = null;
    target.iv_switch_video = null;
    target.iv_switch_voice = null;
    target.iv_switch_screen = null;
    target.iv_switch_record = null;
    target.rl_video_container = null;
    target.iv_switch_doc = null;
    target.bottomSheetLayout = null;
    target.iv_menu = null;
  }
}
