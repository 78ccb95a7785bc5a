/*
 * Binds the homework detail screen's views into the activity's fields by resource id, and wires
 * the submit button's click to the activity's onClick. bind looks up each required view in source,
 * casts it to the field's type and assigns it. The button view is found once and used both for its
 * field and for its listener. unbind nulls each field that bind set, so the two lists must stay in
 * step when a binding is added or removed.
 */
package com.hyphenate.ehetu_student.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeWorkDetailActivity_S$$ViewBinder<T extends com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes a description naming the field, which findRequiredView and castView use
    // in the error raised when the id is absent or the view has another type.
    target.mIvImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'"), R.id.iv_img, "field 'mIvImg'");
    target.mTvCUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_c_user, "field 'mTvCUser'"), R.id.tv_c_user, "field 'mTvCUser'");
    target.mTvCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvDeadline = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'"), R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mLlVoiceContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_voice_container, "field 'mLlVoiceContainer'"), R.id.ll_voice_container, "field 'mLlVoiceContainer'");
    target.mGridPicture = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_picture, "field 'mGridPicture'"), R.id.grid_picture, "field 'mGridPicture'");
    // The button is held in a local because the same view both feeds the field and receives the
    // listener; its description names the field and the method, since both depend on this one id.
    View view = (View) finder.findRequiredView(source, R.id.bt_commit_homework, "field 'mBtCommitHomework' and method 'onClick'");
    target.mBtCommitHomework = (Button) finder.castView(view, R.id.bt_commit_homework, "field 'mBtCommitHomework'");
    // The listener forwards to target.onClick(), which has no View parameter, so the clicked view
    // is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ll_video_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_video_container, "field 'll_video_container'"), R.id.ll_video_container, "field 'll_video_container'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mIvImg = null;
    target.mTvCUser = null;
    target.mTvCreateTime = null;
    target.mTvDeadline = null;
    target.mTvContent = null;
    target.mLlVoiceContainer = null;
    target.mGridPicture = null;
    target.mBtCommitHomework = null;
    target.ll_video_container = null;
  }
}
