/*
 * Binds every view field of ZuoYeDetailPiGaiActivityLv1 to its view in the inflated layout, and
 * routes clicks on the title-right text to the activity's tv_title_right method. bind looks up
 * each id in source, casts it to the field's declared type and stores it on target. unbind sets
 * the same fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.recoder.MyVoiceRecorderView;

/**
 * T is bounded to the activity so that each field and tv_title_right can be reached directly on
 * target; they must not be private for this to compile.
 */
public class ZuoYeDetailPiGaiActivityLv1$$ViewBinder<T extends ZuoYeDetailPiGaiActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each pair of lines finds a view and then casts it
    // into one field.
    View view;
    // findRequiredView fails when the id is absent from source, and its error message includes the
    // quoted field description, so a layout without rv_voice stops binding here.
    view = finder.findRequiredView(source, R.id.rv_voice, "field 'rvVoice'");
    // castView casts the found view to the field's type; if the layout declares a different widget
    // under this id, it fails and names the field.
    target.rvVoice = finder.castView(view, R.id.rv_voice, "field 'rvVoice'");
    view = finder.findRequiredView(source, R.id.iv_record_audio, "field 'ivRecordAudio'");
    target.ivRecordAudio = finder.castView(view, R.id.iv_record_audio, "field 'ivRecordAudio'");
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'");
    target.voice_recorder = finder.castView(view, R.id.voice_recorder, "field 'voice_recorder'");
    view = finder.findRequiredView(source, R.id.tv_teacher_content, "field 'tv_teacher_content'");
    target.tv_teacher_content = finder.castView(view, R.id.tv_teacher_content, "field 'tv_teacher_content'");
    view = finder.findRequiredView(source, R.id.rv_teacher_voice, "field 'rv_teacher_voice'");
    target.rv_teacher_voice = finder.castView(view, R.id.rv_teacher_voice, "field 'rv_teacher_voice'");
    view = finder.findRequiredView(source, R.id.rv_teacher_image, "field 'rv_teacher_image'");
    target.rv_teacher_image = finder.castView(view, R.id.rv_teacher_image, "field 'rv_teacher_image'");
    view = finder.findRequiredView(source, R.id.rv_teacher_video, "field 'rv_teacher_video'");
    target.rv_teacher_video = finder.castView(view, R.id.rv_teacher_video, "field 'rv_teacher_video'");
    view = finder.findRequiredView(source, R.id.ll_piyue_container, "field 'll_piyue_container'");
    target.ll_piyue_container = finder.castView(view, R.id.ll_piyue_container, "field 'll_piyue_container'");
    view = finder.findRequiredView(source, R.id.ll_student_answer_container, "field 'll_student_answer_container'");
    target.ll_student_answer_container = finder.castView(view, R.id.ll_student_answer_container, "field 'll_student_answer_container'");
    view = finder.findRequiredView(source, R.id.tv_student_content, "field 'tv_student_content'");
    target.tv_student_content = finder.castView(view, R.id.tv_student_content, "field 'tv_student_content'");
    view = finder.findRequiredView(source, R.id.rv_student_voice, "field 'rv_student_voice'");
    target.rv_student_voice = finder.castView(view, R.id.rv_student_voice, "field 'rv_student_voice'");
    view = finder.findRequiredView(source, R.id.rv_student_image, "field 'rv_student_image'");
    target.rv_student_image = finder.castView(view, R.id.rv_student_image, "field 'rv_student_image'");
    view = finder.findRequiredView(source, R.id.rv_student_video, "field 'rv_student_video'");
    target.rv_student_video = finder.castView(view, R.id.rv_student_video, "field 'rv_student_video'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // This description names both the field and the method because the same view is stored and
    // also given the click listener below.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not call tv_title_right twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This only forwards the click; the activity decides whether grading may be submitted.
        target.tv_title_right();
      }
    });
    // The radio group is only stored here; the activity adds its own change listener in initData.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.iv_piyue_result, "field 'iv_piyue_result'");
    target.iv_piyue_result = finder.castView(view, R.id.iv_piyue_result, "field 'iv_piyue_result'");
    view = finder.findRequiredView(source, R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'");
    target.tv_teacher_create_time = finder.castView(view, R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'");
    view = finder.findRequiredView(source, R.id.tv_student_create_time, "field 'tv_student_create_time'");
    target.tv_student_create_time = finder.castView(view, R.id.tv_student_create_time, "field 'tv_student_create_time'");
    view = finder.findRequiredView(source, R.id.tv_piyue_create_time, "field 'tv_piyue_create_time'");
    target.tv_piyue_create_time = finder.castView(view, R.id.tv_piyue_create_time, "field 'tv_piyue_create_time'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all 21 fields that bind set, so the activity no longer holds the views; the
    // click listener set in bind stays on the tv_title_right view itself.
    target.rvVoice = null;
    target.ivRecordAudio = null;
    target.voice_recorder = null;
    target.tv_teacher_content = null;
    target.rv_teacher_voice = null;
    target.rv_teacher_image = null;
    target.rv_teacher_video = null;
    target.ll_piyue_container = null;
    target.ll_student_answer_container = null;
    target.tv_student_content = null;
    target.rv_student_voice = null;
    target.rv_student_image = null;
    target.rv_student_video = null;
    target.ll_bottom = null;
    target.tv_title_right = null;
    target.rg = null;
    target.iv_piyue_result = null;
    target.tv_teacher_create_time = null;
    target.tv_student_create_time = null;
    target.tv_piyue_create_time = null;
    target.tv_student_name = null;
  }
}
