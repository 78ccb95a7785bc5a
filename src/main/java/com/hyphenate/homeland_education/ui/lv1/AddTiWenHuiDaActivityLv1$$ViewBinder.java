/*
 * Wires the activity's layout views into its fields and attaches its two click handlers. bind
 * looks up each id in the given source, casts the view to the field's declared type and assigns
 * it. unbind sets the same fields back to null. The activity uses these fields without null
 * checks, so bind has to run before any of its code touches a view.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, since it only
 * touches fields and methods the activity declares.
 */
public class AddTiWenHuiDaActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.AddTiWenHuiDaActivityLv1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is absent from source, so a layout that drops any of
   * these ids fails at bind time rather than later with a null field. The quoted string passed to
   * each call only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rv_voice, "field 'rvVoice'");
    target.rvVoice = finder.castView(view, R.id.rv_voice, "field 'rvVoice'");
    view = finder.findRequiredView(source, R.id.rv_image, "field 'rvImage'");
    target.rvImage = finder.castView(view, R.id.rv_image, "field 'rvImage'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'");
    target.rvVideo = finder.castView(view, R.id.rv_video, "field 'rvVideo'");
    view = finder.findRequiredView(source, R.id.iv_record_audio, "field 'ivRecordAudio'");
    target.ivRecordAudio = finder.castView(view, R.id.iv_record_audio, "field 'ivRecordAudio'");
    // The publish button gets both a field and a listener, so its error label names the method as
    // well as the field.
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    // DebouncingOnClickListener ignores a rapid second tap until the first click has been handled.
    // Without it, a double tap could call onViewClicked twice and start two publish sequences.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ll_student_answer, "field 'll_student_answer'");
    target.ll_student_answer = finder.castView(view, R.id.ll_student_answer, "field 'll_student_answer'");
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
    view = finder.findRequiredView(source, R.id.iv_questioner_headimage, "field 'iv_questioner_headimage'");
    target.iv_questioner_headimage = finder.castView(view, R.id.iv_questioner_headimage, "field 'iv_questioner_headimage'");
    view = finder.findRequiredView(source, R.id.tv_questioner_name, "field 'tv_questioner_name'");
    target.tv_questioner_name = finder.castView(view, R.id.tv_questioner_name, "field 'tv_questioner_name'");
    view = finder.findRequiredView(source, R.id.tv_questioner_time, "field 'tv_questioner_time'");
    target.tv_questioner_time = finder.castView(view, R.id.tv_questioner_time, "field 'tv_questioner_time'");
    view = finder.findRequiredView(source, R.id.tv_answer_time, "field 'tv_answer_time'");
    target.tv_answer_time = finder.castView(view, R.id.tv_answer_time, "field 'tv_answer_time'");
    // iv_right follows the same pattern as the publish button, but its click calls the no-argument
    // iv_right method, which opens the delete confirmation.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_answerer_headimage, "field 'iv_answerer_headimage'");
    target.iv_answerer_headimage = finder.castView(view, R.id.iv_answerer_headimage, "field 'iv_answerer_headimage'");
    view = finder.findRequiredView(source, R.id.tv_answerer_name, "field 'tv_answerer_name'");
    target.tv_answerer_name = finder.castView(view, R.id.tv_answerer_name, "field 'tv_answerer_name'");
  }

  /**
   * Clears every field bound above so the activity no longer holds its views after unbinding. The
   * click listeners are not removed and stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.rvVoice = null;
    target.rvImage = null;
    target.rvVideo = null;
    target.ivRecordAudio = null;
    target.btPublish = null;
    target.voice_recorder = null;
    target.tv_teacher_content = null;
    target.rv_teacher_voice = null;
    target.rv_teacher_image = null;
    target.rv_teacher_video = null;
    target.ll_student_answer = null;
    target.ll_student_answer_container = null;
    target.tv_student_content = null;
    target.rv_student_voice = null;
    target.rv_student_image = null;
    target.rv_student_video = null;
    target.ll_bottom = null;
    target.iv_questioner_headimage = null;
    target.tv_questioner_name = null;
    target.tv_questioner_time = null;
    target.tv_answer_time = null;
    target.iv_right = null;
    target.iv_answerer_headimage = null;
    target.tv_answerer_name = null;
  }
}
