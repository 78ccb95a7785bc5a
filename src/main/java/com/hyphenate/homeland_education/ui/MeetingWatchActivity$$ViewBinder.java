/*
 * Binds the views of MeetingWatchActivity's layout into the activity's fields and forwards their
 * clicks to its methods, then clears those fields again on unbind. bind looks up each id in the
 * source with findRequiredView, casts it to the field's declared type and, for clickable ids,
 * attaches a DebouncingOnClickListener that calls the method of the same name on the target.
 * unbind nulls the same twelve fields that bind filled, but leaves the click listeners on the
 * views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The type parameter accepts the activity or any subclass of it. Fields and methods are assigned
 * and called directly, so on the activity they must stay non-private.
 */
public class MeetingWatchActivity$$ViewBinder<T extends MeetingWatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field or method in that error. castView checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.gs_videoView, "field 'gs_videoView'");
    target.gs_videoView = finder.castView(view, R.id.gs_videoView, "field 'gs_videoView'");
    // One lookup serves both the field and the click method, so this description names both.
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'iv_chat'");
    target.iv_chat = finder.castView(view, R.id.iv_chat, "field 'iv_chat'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not call iv_chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'iv_voice'");
    target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'iv_video'");
    target.iv_video = finder.castView(view, R.id.iv_video, "field 'iv_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_video();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'iv_switch_camera' and method 'iv_switch_camera'");
    target.iv_switch_camera = finder.castView(view, R.id.iv_switch_camera, "field 'iv_switch_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_camera();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'");
    target.lv_chat = finder.castView(view, R.id.lv_chat, "field 'lv_chat'");
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'll_video_container'");
    target.ll_video_container = finder.castView(view, R.id.ll_video_container, "field 'll_video_container'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    // The local preview is both a bound field and a click target; the tap selects the local user
    // for the big screen.
    view = finder.findRequiredView(source, R.id.localVideoView, "field 'localVideoView' and method 'localVideoView'");
    target.localVideoView = finder.castView(view, R.id.localVideoView, "field 'localVideoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localVideoView();
      }
    });
    view = finder.findRequiredView(source, R.id.et_chat, "field 'et_chat'");
    target.et_chat = finder.castView(view, R.id.et_chat, "field 'et_chat'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'bt_send'");
    target.bt_send = finder.castView(view, R.id.bt_send, "field 'bt_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_send();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_container, "field 'll_chat_container'");
    target.ll_chat_container = finder.castView(view, R.id.ll_chat_container, "field 'll_chat_container'");
    // iv_close and iv_hidden_et are bound only to click methods and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hidden_et, "method 'iv_hidden_et'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_hidden_et();
      }
    });
  }

  /**
   * Only field references are dropped here; the views themselves and their listeners are left as
   * they are.
   */
  @Override
  public void unbind(T target) {
    target.gs_videoView = null;
    target.iv_chat = null;
    target.iv_voice = null;
    target.iv_video = null;
    target.iv_switch_camera = null;
    target.lv_chat = null;
    target.ll_video_container = null;
    target.progress_bar = null;
    target.localVideoView = null;
    target.et_chat = null;
    target.bt_send = null;
    target.ll_chat_container = null;
  }
}
