/*
 * Connects each view field of StuHomeWorkDetail to its view by resource id and attaches the
 * title-bar click handler; unbind clears the same fields. bind looks up every required view in
 * source through the Finder, casts it to the field's declared type and stores it on target. For
 * tv_title_right it also installs a click listener that calls target.tv_title_right(). unbind
 * nulls all nineteen fields, in the same order bind assigns them. The description string passed
 * with each id names the field, or field and method, being bound, so a failed lookup or cast can
 * report which one was wrong.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.widget.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bound to StuHomeWorkDetail or a subclass, so every field assigned below must exist on that class
 * with a compatible type.
 */
public class StuHomeWorkDetail$$ViewBinder<T extends com.hyphenate.homeland_education.ui.StuHomeWorkDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set on source, because every lookup here is required and fails
   * when the id is absent from the inflated hierarchy.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the next line
    // before being replaced.
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = (CircleImageView) finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_c_user, "field 'mTvCUser'");
    target.mTvCUser = (TextView) finder.castView(view, R.id.tv_c_user, "field 'mTvCUser'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = (TextView) finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_voice_container, "field 'mLlVoiceContainer'");
    target.mLlVoiceContainer = (LinearLayout) finder.castView(view, R.id.ll_voice_container, "field 'mLlVoiceContainer'");
    view = finder.findRequiredView(source, R.id.grid_picture, "field 'mGridPicture'");
    target.mGridPicture = (MyGridView) finder.castView(view, R.id.grid_picture, "field 'mGridPicture'");
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'll_video_container'");
    target.ll_video_container = (LinearLayout) finder.castView(view, R.id.ll_video_container, "field 'll_video_container'");
    view = finder.findRequiredView(source, R.id.bt_recoder, "field 'bt_recoder'");
    target.bt_recoder = (Button) finder.castView(view, R.id.bt_recoder, "field 'bt_recoder'");
    // The description names both the field and the method because this one view also receives a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // DebouncingOnClickListener routes taps to doClick and drops repeated taps that arrive in
    // quick succession, so a double tap on the submit action does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment_stu, "field 'll_comment_stu'");
    target.ll_comment_stu = (LinearLayout) finder.castView(view, R.id.ll_comment_stu, "field 'll_comment_stu'");
    view = finder.findRequiredView(source, R.id.ll_show_stu_comment, "field 'll_show_stu_comment'");
    target.ll_show_stu_comment = (LinearLayout) finder.castView(view, R.id.ll_show_stu_comment, "field 'll_show_stu_comment'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = (EditText) finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.ll_comment_voice_container, "field 'll_comment_voice_container'");
    target.ll_comment_voice_container = (LinearLayout) finder.castView(view, R.id.ll_comment_voice_container, "field 'll_comment_voice_container'");
    view = finder.findRequiredView(source, R.id.tv_comment_level, "field 'tv_comment_level'");
    target.tv_comment_level = (TextView) finder.castView(view, R.id.tv_comment_level, "field 'tv_comment_level'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.comment_voice_bt, "field 'comment_voice_bt'");
    target.comment_voice_bt = (VoiceButton) finder.castView(view, R.id.comment_voice_bt, "field 'comment_voice_bt'");
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'");
    target.voice_recorder = (EaseVoiceRecorderView) finder.castView(view, R.id.voice_recorder, "field 'voice_recorder'");
  }

  /**
   * After this call, any handler that still touches these fields, such as a late network callback,
   * sees null instead of a detached view.
   */
  @Override
  public void unbind(T target) {
    target.mIvImg = null;
    target.mTvCUser = null;
    target.tv_tips = null;
    target.mTvCreateTime = null;
    target.mTvContent = null;
    target.mLlVoiceContainer = null;
    target.mGridPicture = null;
    target.ll_video_container = null;
    target.bt_recoder = null;
    target.tv_title_right = null;
    target.ll_comment_stu = null;
    target.ll_show_stu_comment = null;
    target.rg = null;
    target.et_comment = null;
    target.ll_comment_voice_container = null;
    target.tv_comment_level = null;
    target.tv_comment_content = null;
    target.comment_voice_bt = null;
    target.voice_recorder = null;
  }
}
