/*
 * Wires the publishing screen's layout views into the activity's fields and sends their clicks to
 * its handler methods. bind looks up each required view by id, casts it into the matching field,
 * and, where a handler exists, attaches a debouncing click listener that calls the method of the
 * same name on the target. iv_close and iv_hidden_et get only a listener and no field. unbind
 * nulls exactly the fields that bind assigned, so it pairs with a prior bind and leaves the
 * listeners on the views in place.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MeetingPublishActivity$$ViewBinder<T extends MeetingPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so every id listed here
   * must exist in meeting_publish_activity. The description string names the field or method for
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once into the shared local, then cast into its typed field. The cast
    // reports the field name if the layout element has a different type than the field.
    view = finder.findRequiredView(source, R.id.gs_videoView, "field 'gs_videoView'");
    target.gs_videoView = finder.castView(view, R.id.gs_videoView, "field 'gs_videoView'");
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'iv_chat'");
    target.iv_chat = finder.castView(view, R.id.iv_chat, "field 'iv_chat'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one double tap does not flip a toggle such as the mic or camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'iv_voice'");
    target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'iv_video'");
    target.iv_video = finder.castView(view, R.id.iv_video, "field 'iv_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_video();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'iv_switch_camera' and method 'iv_switch_camera'");
    target.iv_switch_camera = finder.castView(view, R.id.iv_switch_camera, "field 'iv_switch_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_switch_camera();
      }
    });
    // Some views are bound only as fields, with no click handler, because the activity drives them
    // from code, for example the chat list, the video tile container and the progress bar.
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomsheet, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'");
    target.lv_chat = finder.castView(view, R.id.lv_chat, "field 'lv_chat'");
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'll_video_container'");
    target.ll_video_container = finder.castView(view, R.id.ll_video_container, "field 'll_video_container'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.localVideoView, "field 'localVideoView' and method 'localVideoView'");
    target.localVideoView = finder.castView(view, R.id.localVideoView, "field 'localVideoView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.localVideoView();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_record, "field 'iv_switch_record' and method 'iv_switch_record'");
    target.iv_switch_record = finder.castView(view, R.id.iv_switch_record, "field 'iv_switch_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_switch_record();
      }
    });
    view = finder.findRequiredView(source, R.id.et_chat, "field 'et_chat'");
    target.et_chat = finder.castView(view, R.id.et_chat, "field 'et_chat'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'bt_send'");
    target.bt_send = finder.castView(view, R.id.bt_send, "field 'bt_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_send();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_container, "field 'll_chat_container'");
    target.ll_chat_container = finder.castView(view, R.id.ll_chat_container, "field 'll_chat_container'");
    // This view has no field on the activity. The lookup only attaches the close handler, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hidden_et, "method 'iv_hidden_et'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_hidden_et();
      }
    });
  }

  /**
   * Nulling these references lets the activity release its views. The two listener-only views and
   * all listeners are not touched here.
   */
  @Override public void unbind(T target) {
    target.gs_videoView = null;
    target.iv_chat = null;
    target.iv_voice = null;
    target.iv_video = null;
    target.iv_switch_camera = null;
    target.bottomSheetLayout = null;
    target.lv_chat = null;
    target.ll_video_container = null;
    target.progress_bar = null;
    target.localVideoView = null;
    target.iv_switch_record = null;
    target.et_chat = null;
    target.bt_send = null;
    target.ll_chat_container = null;
  }
}
