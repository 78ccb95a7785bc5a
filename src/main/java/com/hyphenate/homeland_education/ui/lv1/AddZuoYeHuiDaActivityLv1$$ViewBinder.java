/*
 * Connects each view field of AddZuoYeHuiDaActivityLv1 to its view in the layout, and later lets
 * go of those references. bind looks up every id through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. It also routes clicks on the publish
 * button to target.onViewClicked. unbind sets the same fields back to null, so bind has to run
 * before the activity reads any of these fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter is bounded by the activity, and this class sits in the same package. That
 * lets bind write the activity's package-private fields directly, without reflection.
 */
public class AddZuoYeHuiDaActivityLv1$$ViewBinder<T extends AddZuoYeHuiDaActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Only the publish button needs it past the
    // cast, because its click listener is attached to that same view object.
    View view;
    // findRequiredView fails with an exception when the id is missing from the source, and
    // castView fails when the view is not of the expected class. In both cases the quoted
    // description ends up in the error text, so every id listed here must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rv_voice, "field 'rvVoice'");
    target.rvVoice = (RecyclerView) finder.castView(view, R.id.rv_voice, "field 'rvVoice'");
    view = finder.findRequiredView(source, R.id.rv_image, "field 'rvImage'");
    target.rvImage = (RecyclerView) finder.castView(view, R.id.rv_image, "field 'rvImage'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'");
    target.rvVideo = (RecyclerView) finder.castView(view, R.id.rv_video, "field 'rvVideo'");
    view = finder.findRequiredView(source, R.id.iv_record_audio, "field 'ivRecordAudio'");
    target.ivRecordAudio = (ImageView) finder.castView(view, R.id.iv_record_audio, "field 'ivRecordAudio'");
    // The description names both the field and the click method, so a missing bt_publish view is
    // reported against both of its uses.
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = (Button) finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    // The ButterKnife debouncing listener merges taps that come in quick succession into one
    // doClick call. This keeps a fast double tap from starting the publish flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // The remaining fields keep their underscore names, and each description repeats the exact
    // field name so an error points straight at it.
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'");
    target.voice_recorder = (MyVoiceRecorderView) finder.castView(view, R.id.voice_recorder, "field 'voice_recorder'");
    view = finder.findRequiredView(source, R.id.tv_teacher_content, "field 'tv_teacher_content'");
    target.tv_teacher_content = (TextView) finder.castView(view, R.id.tv_teacher_content, "field 'tv_teacher_content'");
    view = finder.findRequiredView(source, R.id.rv_teacher_voice, "field 'rv_teacher_voice'");
    target.rv_teacher_voice = (RecyclerView) finder.castView(view, R.id.rv_teacher_voice, "field 'rv_teacher_voice'");
    view = finder.findRequiredView(source, R.id.rv_teacher_image, "field 'rv_teacher_image'");
    target.rv_teacher_image = (RecyclerView) finder.castView(view, R.id.rv_teacher_image, "field 'rv_teacher_image'");
    view = finder.findRequiredView(source, R.id.rv_teacher_video, "field 'rv_teacher_video'");
    target.rv_teacher_video = (RecyclerView) finder.castView(view, R.id.rv_teacher_video, "field 'rv_teacher_video'");
    view = finder.findRequiredView(source, R.id.ll_student_answer, "field 'll_student_answer'");
    target.ll_student_answer = (LinearLayout) finder.castView(view, R.id.ll_student_answer, "field 'll_student_answer'");
    view = finder.findRequiredView(source, R.id.ll_student_answer_container, "field 'll_student_answer_container'");
    target.ll_student_answer_container = (LinearLayout) finder.castView(view, R.id.ll_student_answer_container, "field 'll_student_answer_container'");
    view = finder.findRequiredView(source, R.id.tv_student_content, "field 'tv_student_content'");
    target.tv_student_content = (TextView) finder.castView(view, R.id.tv_student_content, "field 'tv_student_content'");
    view = finder.findRequiredView(source, R.id.rv_student_voice, "field 'rv_student_voice'");
    target.rv_student_voice = (RecyclerView) finder.castView(view, R.id.rv_student_voice, "field 'rv_student_voice'");
    view = finder.findRequiredView(source, R.id.rv_student_image, "field 'rv_student_image'");
    target.rv_student_image = (RecyclerView) finder.castView(view, R.id.rv_student_image, "field 'rv_student_image'");
    view = finder.findRequiredView(source, R.id.rv_student_video, "field 'rv_student_video'");
    target.rv_student_video = (RecyclerView) finder.castView(view, R.id.rv_student_video, "field 'rv_student_video'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_piyue_container, "field 'll_piyue_container'");
    target.ll_piyue_container = (LinearLayout) finder.castView(view, R.id.ll_piyue_container, "field 'll_piyue_container'");
    view = finder.findRequiredView(source, R.id.rv_piyue_voice, "field 'rv_piyue_voice'");
    target.rv_piyue_voice = (RecyclerView) finder.castView(view, R.id.rv_piyue_voice, "field 'rv_piyue_voice'");
    view = finder.findRequiredView(source, R.id.iv_piyue_result, "field 'iv_piyue_result'");
    target.iv_piyue_result = (ImageView) finder.castView(view, R.id.iv_piyue_result, "field 'iv_piyue_result'");
    view = finder.findRequiredView(source, R.id.tv_student_create_time, "field 'tv_student_create_time'");
    target.tv_student_create_time = (TextView) finder.castView(view, R.id.tv_student_create_time, "field 'tv_student_create_time'");
    view = finder.findRequiredView(source, R.id.tv_piyue_create_time, "field 'tv_piyue_create_time'");
    target.tv_piyue_create_time = (TextView) finder.castView(view, R.id.tv_piyue_create_time, "field 'tv_piyue_create_time'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = (TextView) finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'");
    target.tv_teacher_create_time = (TextView) finder.castView(view, R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'");
    view = finder.findRequiredView(source, R.id.ll_bottom_daipiyue, "field 'll_bottom_daipiyue'");
    target.ll_bottom_daipiyue = (LinearLayout) finder.castView(view, R.id.ll_bottom_daipiyue, "field 'll_bottom_daipiyue'");
    // These ids are cast to the CircleImageView library type. The layout must therefore declare
    // that class for them, or castView fails at bind time.
    view = finder.findRequiredView(source, R.id.cv_teacher_image, "field 'cv_teacher_image'");
    target.cv_teacher_image = (CircleImageView) finder.castView(view, R.id.cv_teacher_image, "field 'cv_teacher_image'");
    view = finder.findRequiredView(source, R.id.tv_teachername, "field 'tv_teachername'");
    target.tv_teachername = (TextView) finder.castView(view, R.id.tv_teachername, "field 'tv_teachername'");
    view = finder.findRequiredView(source, R.id.cv_student_image, "field 'cv_student_image'");
    target.cv_student_image = (CircleImageView) finder.castView(view, R.id.cv_student_image, "field 'cv_student_image'");
  }

  /**
   * Clears each of the 29 fields assigned in bind, in the same order. Any code that runs on the
   * target after this sees null views.
   */
  @Override
  public void unbind(T target) {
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
    target.ll_piyue_container = null;
    target.rv_piyue_voice = null;
    target.iv_piyue_result = null;
    target.tv_student_create_time = null;
    target.tv_piyue_create_time = null;
    target.tv_student_name = null;
    target.tv_teacher_create_time = null;
    target.ll_bottom_daipiyue = null;
    target.cv_teacher_image = null;
    target.tv_teachername = null;
    target.cv_student_image = null;
  }
}
