/*
 * Looks up each required view of HomeWorkDetailActivity by resource id in source, casts it to the
 * type of the matching field and stores it, and wires the edit and delete icons to the activity's
 * iv_edit and iv_delete methods. bind has to run before the activity reads any of these fields.
 * ButterKnife's findRequiredView throws when an id is missing from the layout, and the quoted
 * description names the field or method in that error. unbind clears the stored views so the
 * activity stops holding them, but it leaves the click listeners on the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class HomeWorkDetailActivity$$ViewBinder<T extends HomeWorkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_c_user, "field 'mTvCUser'");
    target.mTvCUser = finder.castView(view, R.id.tv_c_user, "field 'mTvCUser'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvDeadline = finder.castView(view, R.id.tv_deadline, "field 'mTvDeadline'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_voice_container, "field 'mLlVoiceContainer'");
    target.mLlVoiceContainer = finder.castView(view, R.id.ll_voice_container, "field 'mLlVoiceContainer'");
    view = finder.findRequiredView(source, R.id.grid_picture, "field 'mGridPicture'");
    target.mGridPicture = finder.castView(view, R.id.grid_picture, "field 'mGridPicture'");
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'll_video_container'");
    target.ll_video_container = finder.castView(view, R.id.ll_video_container, "field 'll_video_container'");
    view = finder.findRequiredView(source, R.id.grid_student, "field 'grid_student'");
    target.grid_student = finder.castView(view, R.id.grid_student, "field 'grid_student'");
    // The edit icon is both stored in a field and used as a click target, so the same view object
    // gets the listener below.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself, so a
    // quick double tap does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    // The delete icon is bound only for its click and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'iv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_delete();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvImg = null;
    target.mTvCUser = null;
    target.mTvCreateTime = null;
    target.mTvDeadline = null;
    target.mTvContent = null;
    target.mLlVoiceContainer = null;
    target.mGridPicture = null;
    target.ll_video_container = null;
    target.grid_student = null;
    target.iv_edit = null;
    target.swipe_layout = null;
  }
}
