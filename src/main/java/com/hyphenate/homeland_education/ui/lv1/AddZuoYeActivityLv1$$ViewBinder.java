/*
 * Binds the add-homework screen's views from its layout into the activity's fields and routes
 * clicks on the deadline row and the publish button to the activity's onViewClicked. bind fills
 * every field, and unbind clears the same fields again.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;

public class AddZuoYeActivityLv1$$ViewBinder<T extends AddZuoYeActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at bind time if the id is missing from the layout, so each of these
    // ids must exist in add_zuoye_activity_lv1; the quoted text names the field in that failure.
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvDeadline = finder.castView(finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'"), R.id.tv_deadline, "field 'tvDeadline'");
    View view;
    // The found view is kept in a local so that one lookup both fills the field and gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_choose_deadline, "field 'llChooseDeadline' and method 'onViewClicked'");
    target.llChooseDeadline = finder.castView(view, R.id.ll_choose_deadline, "field 'llChooseDeadline'");
    // The debouncing listener drops rapid repeat taps, so a double tap on publish does not start
    // two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvVoice = finder.castView(finder.findRequiredView(source, R.id.rv_voice, "field 'rvVoice'"), R.id.rv_voice, "field 'rvVoice'");
    target.rvImage = finder.castView(finder.findRequiredView(source, R.id.rv_image, "field 'rvImage'"), R.id.rv_image, "field 'rvImage'");
    target.rvVideo = finder.castView(finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'"), R.id.rv_video, "field 'rvVideo'");
    target.ivRecordAudio = finder.castView(finder.findRequiredView(source, R.id.iv_record_audio, "field 'ivRecordAudio'"), R.id.iv_record_audio, "field 'ivRecordAudio'");
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // voice_recorder is the view that runs audio recording while the microphone icon is pressed.
    target.voice_recorder = finder.castView(finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'"), R.id.voice_recorder, "field 'voice_recorder'");
  }

  /**
   * The field list matches bind one for one; a new binding needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.tvDeadline = null;
    target.llChooseDeadline = null;
    target.rvVoice = null;
    target.rvImage = null;
    target.rvVideo = null;
    target.ivRecordAudio = null;
    target.btPublish = null;
    target.voice_recorder = null;
  }
}
