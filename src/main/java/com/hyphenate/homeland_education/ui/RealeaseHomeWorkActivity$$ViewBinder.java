/*
 * Connects RealeaseHomeWorkActivity's annotated view fields and click methods to its inflated
 * layout. bind looks up each required view by id in source, casts it and stores it in the matching
 * field of target. For three of those ids it also installs a debouncing click listener that
 * forwards to the same-named method on target. unbind nulls the ten view fields again. bind has to
 * run before the activity reads any of those fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyListView;

public class RealeaseHomeWorkActivity$$ViewBinder<T extends RealeaseHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error, so a renamed layout id shows up at bind time rather than as
    // a later null.
    view = finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
    target.ll_choose_push = finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap opens the course chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_push();
      }
    });
    view = finder.findRequiredView(source, R.id.expandable_push, "field 'expandable_push'");
    target.expandable_push = finder.castView(view, R.id.expandable_push, "field 'expandable_push'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gv_picture'");
    target.gv_picture = finder.castView(view, R.id.gv_picture, "field 'gv_picture'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_video, "field 'gv_video'");
    target.gv_video = finder.castView(view, R.id.gv_video, "field 'gv_video'");
    view = finder.findRequiredView(source, R.id.bt_recoder, "field 'bt_recoder'");
    target.bt_recoder = finder.castView(view, R.id.bt_recoder, "field 'bt_recoder'");
    view = finder.findRequiredView(source, R.id.listview_voice, "field 'listview_voice'");
    target.listview_voice = finder.castView(view, R.id.listview_voice, "field 'listview_voice'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'");
    target.voice_recorder = finder.castView(view, R.id.voice_recorder, "field 'voice_recorder'");
    // This view is looked up only to attach its listener; no field of target keeps it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_choose_deadline, "method 'll_choose_deadline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_deadline();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_choose_push = null;
    target.expandable_push = null;
    target.et_content = null;
    target.gv_picture = null;
    target.tv_title_right = null;
    target.gv_video = null;
    target.bt_recoder = null;
    target.listview_voice = null;
    target.tv_deadline = null;
    target.voice_recorder = null;
  }
}
