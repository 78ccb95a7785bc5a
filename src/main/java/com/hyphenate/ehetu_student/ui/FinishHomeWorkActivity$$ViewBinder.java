/*
 * Binds the activity's seven view fields to the views in its inflated layout, and releases them
 * again. bind looks up each field's view by id in source through the finder, casts it to the
 * field's declared type and assigns it to the target. The title-right view also gets a click
 * listener that calls the target's tv_title_right method. unbind sets the same seven fields back
 * to null.
 */
package com.hyphenate.ehetu_student.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FinishHomeWorkActivity$$ViewBinder<T extends com.hyphenate.ehetu_student.ui.FinishHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gv_picture'");
    target.gv_picture = finder.castView(view, R.id.gv_picture, "field 'gv_picture'");
    // The description names both the field and the click method because this one view serves both,
    // and ButterKnife reports that text if the required id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_video, "field 'gv_video'");
    target.gv_video = finder.castView(view, R.id.gv_video, "field 'gv_video'");
    view = finder.findRequiredView(source, R.id.bt_recoder, "field 'bt_recoder'");
    target.bt_recoder = finder.castView(view, R.id.bt_recoder, "field 'bt_recoder'");
    view = finder.findRequiredView(source, R.id.listview_voice, "field 'listview_voice'");
    target.listview_voice = finder.castView(view, R.id.listview_voice, "field 'listview_voice'");
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'");
    target.voice_recorder = finder.castView(view, R.id.voice_recorder, "field 'voice_recorder'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target no longer holds the views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.et_content = null;
    target.gv_picture = null;
    target.tv_title_right = null;
    target.gv_video = null;
    target.bt_recoder = null;
    target.listview_voice = null;
    target.voice_recorder = null;
  }
}
