/*
 * Connects SystemSettingActivity to its layout. bind looks up three SwitchButton views and the
 * cache size TextView by id and stores them in the activity's fields. It then attaches debounced
 * click listeners that forward taps on five rows or buttons to clear, ll_common,
 * ll_commit_feedback, bt_exit and ll_upload_logs. findRequiredView is used for every id, so a
 * layout lacking any of them fails during bind rather than later. unbind nulls only the four
 * fields and leaves the click listeners on their views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needed this id, and it appears in the
    // error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.sb_voice, "field 'sb_voice'");
    target.sb_voice = finder.castView(view, R.id.sb_voice, "field 'sb_voice'");
    view = finder.findRequiredView(source, R.id.sb_shake, "field 'sb_shake'");
    target.sb_shake = finder.castView(view, R.id.sb_shake, "field 'sb_shake'");
    view = finder.findRequiredView(source, R.id.sb_wifi_auto_play_video, "field 'sb_wifi_auto_play_video'");
    target.sb_wifi_auto_play_video = finder.castView(view, R.id.sb_wifi_auto_play_video, "field 'sb_wifi_auto_play_video'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
    target.tv_cache_size = finder.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'");
    // target is final so each anonymous listener can call back into the same activity instance;
    // the debouncing listener guards against repeated taps firing the method twice in a row.
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_common, "method 'll_common'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_common();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commit_feedback, "method 'll_commit_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_commit_feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'bt_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_exit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload_logs, "method 'll_upload_logs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_upload_logs();
      }
    });
  }

  /**
   * Releases only the view fields, so the activity holds no references to these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.sb_voice = null;
    target.sb_shake = null;
    target.sb_wifi_auto_play_video = null;
    target.tv_cache_size = null;
  }
}
