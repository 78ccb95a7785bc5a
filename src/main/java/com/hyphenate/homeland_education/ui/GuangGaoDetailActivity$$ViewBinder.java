/*
 * Binds GuangGaoDetailActivity's title, HTML content, video box and menu icon fields to the views
 * with matching ids in the source, and sends taps on the icon through a debouncing listener to the
 * activity's iv_right() method. Each lookup is required, so a layout missing one of these ids
 * fails during bind. unbind sets the same four fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GuangGaoDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.GuangGaoDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.app_video_box, "field 'app_video_box'");
    target.app_video_box = finder.castView(view, R.id.app_video_box, "field 'app_video_box'");
    // The description names both the field and the click method, so an error for a missing
    // iv_right view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
    target.app_video_box = null;
    target.iv_right = null;
  }
}
